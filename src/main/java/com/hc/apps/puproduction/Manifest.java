/*
 * Holds the package's cloud-to-device messaging permission name as a string constant.
 */
package com.hc.apps.puproduction;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.hc.apps.puproduction.permission.C2D_MESSAGE";
    }
}

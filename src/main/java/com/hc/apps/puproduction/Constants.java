/*
 * Fixed strings for a notification channel: its ID, display name and description.
 */
package com.hc.apps.puproduction;

public class Constants {
    public static final String CHANNEL_ID = "mychannelid";
    public static final String CHANNEL_NAME = "mychannelname";
    public static final String CHANNEL_DESCRIPTION = "my channel description";
}

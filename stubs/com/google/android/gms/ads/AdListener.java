package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: hears an ad's events. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}

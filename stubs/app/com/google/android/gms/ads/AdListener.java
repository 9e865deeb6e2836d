/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (ad service, not rebuilt here): the
 * callbacks the app overrides, each empty by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

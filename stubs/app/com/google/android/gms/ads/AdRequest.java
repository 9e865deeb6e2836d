/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (ad service, not rebuilt here). It carries
 * nothing; the stand-in ad views and interstitials never show an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

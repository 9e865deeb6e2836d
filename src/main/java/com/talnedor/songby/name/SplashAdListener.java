/*
 * Interstitial listener for SplashScreen: it shows the ad once loaded, opens Home_Activity when
 * the ad closes, and retries navigation after a load failure. navigateAfterAd lets only the first
 * path navigate.
 */
package com.talnedor.songby.name;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
	final SplashScreen screen;

	SplashAdListener(SplashScreen splashscreen) {
		super();
		screen = splashscreen;
	}

	public void onAdClosed() {
		if (screen.navigateAfterAd) {
			Intent homeactivity = new Intent(screen, Home_Activity.class);
			screen.navigateAfterAd = false;
			screen.startActivity(homeactivity);
			screen.finish();
		}
	}

	/**
	 * The retry uses a fresh Handler, not the splash's, so onDestroy does not cancel it; the flag
	 * check in AdRetryRunnable covers that.
	 */
	public void onAdFailedToLoad(int i) {

		(new Handler()).postDelayed(new AdRetryRunnable(this), 3000);
	}

	public void onAdLoaded() {
		if (screen.interstitialAd.isLoaded() && screen.navigateAfterAd) {
			screen.interstitialAd.show();
		}
	}
}

/*
 * Delayed fallback that SplashAdListener posts after an ad fails to load: if the splash still
 * wants to navigate, it opens Home_Activity and closes the splash.
 */
package com.talnedor.songby.name;

import android.content.Intent;

class AdRetryRunnable implements Runnable {
	final SplashAdListener adListener;

	AdRetryRunnable(SplashAdListener splashadlistener) {
		adListener = splashadlistener;
	}

	public void run() {
		if (adListener.screen.navigateAfterAd) {
			Intent homeactivity = new Intent(adListener.screen, Home_Activity.class);
			// The flag is cleared before starting, so the timeout and ad-closed paths won't open
			// Home_Activity a second time.
			adListener.screen.navigateAfterAd = false;
			adListener.screen.startActivity(homeactivity);
			adListener.screen.finish();
		}
	}
}

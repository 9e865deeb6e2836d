/*
 * Posted by SplashScreen 10 seconds after onCreate: it opens Home_Activity and finishes the splash
 * if no ad path has navigated yet.
 */
package com.talnedor.songby.name;

import android.content.Intent;

class SplashTimeoutRunnable implements Runnable {
	final SplashScreen screen;

	SplashTimeoutRunnable(SplashScreen splashscreen) {
		screen = splashscreen;
	}

	public void run() {
		if (screen.navigateAfterAd) {
			
			Intent homeactivity = new Intent(screen, Home_Activity.class);
			screen.navigateAfterAd = false;
			screen.startActivity(homeactivity);
			screen.finish();
		}
	}
}

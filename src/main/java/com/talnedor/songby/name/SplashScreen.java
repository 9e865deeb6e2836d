package com.talnedor.songby.name;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the splash while an interstitial loads; whichever of ad close, ad failure retry or the
 * ten-second timeout fires first opens Home_Activity.
 */
public class SplashScreen extends Activity {

	/**
	 * Set to true before the listener is attached and cleared by the first path that navigates or
	 * by onDestroy, so Home_Activity is started only once, and not after the splash is gone.
	 */
	boolean	navigateAfterAd;
	InterstitialAd interstitialAd;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);


		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
	
		AdRequest intAdRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(intAdRequest);

		navigateAfterAd = true;
		// The flag must be true before this listener can fire, or onAdLoaded would skip showing
		// the ad.
		interstitialAd.setAdListener(new SplashAdListener(this));
		
		// 10000 ms cap on waiting for the ad; if the ad is still showing, the flag is still true
		// and the timeout navigates anyway.
		handler.postDelayed(new SplashTimeoutRunnable(this), 10000);
	}

	/**
	 * Leaving the splash early, with back, cancels every path to Home_Activity.
	 */
	@Override
	protected void onDestroy() {
		navigateAfterAd = false;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}

/*
 * Interstitial listener for Dowanload_Activity: when the ad shown after a download closes, it
 * opens Play_Screenview with the saved mp3 path and finishes the download screen.
 */
package com.talnedor.songby.name;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class PlayAdListener extends AdListener {
	final Dowanload_Activity activity;

	PlayAdListener(Dowanload_Activity dowanload_activity) {
		super();
		activity = dowanload_activity;
	}

	public void onAdClosed() {
		Intent intent = new Intent(activity, Play_Screenview.class);
		// audioFile must already hold the downloaded mp3; SongDownloadTask sets it before showing
		// the ad.
		intent.putExtra("audiopath", activity.audioFile.toString());
		intent.putExtra("isfrommain", true);
		// Same flags as in SongDownloadTask, so both routes open the player the same way.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	public void onAdFailedToLoad(int i) {
	}

	public void onAdLoaded() {
	}
}

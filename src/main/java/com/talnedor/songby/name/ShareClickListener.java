/*
 * Pauses playback and stops progress updates, then opens a share chooser that sends the audio file
 * as a file URI.
 */
package com.talnedor.songby.name;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final Play_Screenview screen;

	ShareClickListener(Play_Screenview screenview) {
		screen = screenview;
	}

	public void onClick(View view) {
		// The null check lets sharing run before the video view exists.
		if (screen.videoView != null && screen.videoView.isPlaying()) {
			screen.videoView.pause();
			screen.handler.removeCallbacks(screen.progressUpdater);
		}
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("video/*");

		intent.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file:///" + screen.audioPath));
		screen.startActivity(Intent.createChooser(intent, "Share Audio"));
	}
}

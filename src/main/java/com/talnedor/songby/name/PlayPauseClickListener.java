/*
 * Toggles playback on Play_Screenview, sharing playing, showingPoster, the handler and
 * progressUpdater with ProgressUpdater and VideoCompletionListener.
 */
package com.talnedor.songby.name;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
	final Play_Screenview screen;

	PlayPauseClickListener(Play_Screenview screenview) {
		screen = screenview;
	}

	public void onClick(View view) {
		// The first tap after loading or completion swaps the poster for the video view.
		if (screen.showingPoster) {
			screen.posterView.setVisibility(View.GONE);
			screen.videoView.setVisibility(View.VISIBLE);
			screen.showingPoster = false;
		}
		if (screen.playing) {
			screen.videoView.pause();
			screen.handler.removeCallbacks(screen.progressUpdater);
			screen.playButton.setBackgroundResource(R.drawable.video_play);
		} else {
			// Resumes from the seek bar position, so a drag while paused takes effect; the
			// progress loop restarts after 500 ms.
			screen.videoView.seekTo(screen.seekBar.getProgress());
			screen.videoView.start();
			screen.handler.postDelayed(screen.progressUpdater, 500);
			screen.playButton.setBackgroundResource(R.drawable.video_pause);
		}
		screen.playing = !screen.playing;
	}
}

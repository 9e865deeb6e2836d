package com.talnedor.songby.name;

import android.view.View;

/**
 * Toggles play and pause and swaps the poster for the video view on the first press.
 */
class PlayPauseClickListener implements View.OnClickListener {
	final Play_Screenview screen;

	PlayPauseClickListener(Play_Screenview screenview) {
		screen = screenview;
	}

	public void onClick(View view) {
		boolean flag = false;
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
			// Resumes from the seek bar's position, so a drag made while paused takes effect.
			screen.videoView.seekTo(screen.seekBar.getProgress());
			screen.videoView.start();
			screen.handler.postDelayed(screen.progressUpdater, 500);
			screen.playButton.setBackgroundResource(R.drawable.video_pause);
		}
		// The final state is the inverse of the state read before this click.
		Play_Screenview videoactivity = screen;
		if (!screen.playing) {
			flag = true;
		}
		videoactivity.playing = flag;
	}
}

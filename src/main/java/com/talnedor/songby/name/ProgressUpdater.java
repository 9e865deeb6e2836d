/*
 * Self-reposting runnable that moves the seek bar and time label every 500 ms while the video
 * plays, and stops itself when playback ends.
 */
package com.talnedor.songby.name;

import android.net.ParseException;

class ProgressUpdater implements Runnable {
	final Play_Screenview screen;

	ProgressUpdater(Play_Screenview screenview) {
		screen = screenview;
	}

	public void run() {
		if (screen.videoView.isPlaying()) {
			int i = screen.videoView.getCurrentPosition();
			screen.seekBar.setProgress(i);
			try {
				screen.currentTimeView.setText(Play_Screenview.formatTime(i));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Only an exact match with duration resets; any other position keeps polling until
			// isPlaying turns false.
			if (i == screen.duration) {
				screen.seekBar.setProgress(0);
				screen.currentTimeView.setText("00:00");
				screen.handler.removeCallbacks(screen.progressUpdater);
			} else {
				screen.handler.postDelayed(screen.progressUpdater, 500);
			}
		} else {
			// When not playing, the bar and label jump to the full duration and the loop is not
			// reposted.
			screen.seekBar.setProgress(screen.duration);
			try {
				screen.currentTimeView.setText(Play_Screenview.formatTime(screen.duration));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			screen.handler.removeCallbacks(screen.progressUpdater);
		}
	}
}

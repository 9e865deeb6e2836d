/*
 * Once the media is prepared, reads its length in milliseconds into duration and fills the total
 * and current time labels.
 */
package com.talnedor.songby.name;

import android.media.MediaPlayer;
import android.net.ParseException;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final Play_Screenview screen;

	VideoPreparedListener(Play_Screenview screenview) {
		screen = screenview;
	}

	public void onPrepared(MediaPlayer mediaplayer) {
		screen.duration = screen.videoView.getDuration();
		// Seek bar units then match VideoView positions, which ProgressUpdater and
		// PlayPauseClickListener rely on.
		screen.seekBar.setMax(screen.duration);
		screen.currentTimeView.setText("00:00");
		try {
			screen.totalTimeView.setText(Play_Screenview.formatTime(screen.duration));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}

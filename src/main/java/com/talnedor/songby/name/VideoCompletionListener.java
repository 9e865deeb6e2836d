/*
 * On playback end, returns Play_Screenview to its start state: play icon, seek bar and time at
 * zero, progress loop stopped, poster shown instead of the video.
 */
package com.talnedor.songby.name;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final Play_Screenview screen;

	VideoCompletionListener(Play_Screenview screenview) {
		screen = screenview;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		screen.playButton.setBackgroundResource(R.drawable.video_play);
		screen.seekBar.setProgress(0);
		screen.currentTimeView.setText("00:00");
		screen.handler.removeCallbacks(screen.progressUpdater);
		// Reset so the next tap on play/pause starts playback from the seek bar's 0.
		screen.playing = false;
		screen.posterView.setVisibility(View.VISIBLE);
		screen.videoView.setVisibility(View.GONE);
		screen.showingPoster = true;
	}
}

/*
 * MediaPlayer error handler that shows a short toast and returns true, marking the error as
 * handled so the completion listener is not called.
 */
package com.talnedor.songby.name;

import android.media.MediaPlayer;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final Play_Screenview screen;

	VideoErrorListener(Play_Screenview screenview) {
		screen = screenview;
	}

	public boolean onError(MediaPlayer mediaplayer, int i, int j) {
		Toast.makeText(screen.getApplicationContext(), "Video Player Not Supproting",
				Toast.LENGTH_SHORT).show();
		return true;
	}
}

package com.talnedor.songby.name;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fills shuffledSongs with every song in random order off the UI thread, then posts message 0, or
 * 99 on any exception.
 */
class ShuffleTask extends AsyncTask {
	final ExitActivity activity;

	ShuffleTask(ExitActivity exitactivity) {
		super();
		activity = exitactivity;
	}

	protected Void shuffleSongs(Void [] avoid) {
		try {
			activity.prepareShuffle();
			if (activity.songs.size() > 0) {
				Random random = new Random();
				activity.shuffledSongs = new ArrayList (activity.songs.size());
				activity.pickedIndexes = new ArrayList (activity.songs.size());
				// Draws indexes until each has been used once; the counter only moves on a new
				// index.
				for (int i = 0; i < activity.songs.size();) {
					int j;
					if (activity.pickedIndexes.contains(Integer.valueOf(j = random.nextInt(activity.songs.size()))) || activity.pickedIndexes.contains(Integer.valueOf(j))) {
						continue;
					} else {
						activity.pickedIndexes.add(Integer.valueOf(j));
						SongItem songitem = (SongItem) activity.songs.get(j);
						activity.shuffledSongs.add(songitem);
						i++;
					}
				}

			}
			// Posted even when there are no songs; ExitHandler then ignores the empty list.
			activity.handler.sendMessage(activity.handler.obtainMessage(0));

		} catch (Exception exception) {
			activity.handler.sendMessage(activity.handler.obtainMessage(99));
		}
		return null;
	}

	protected void onShuffleFinished(Void void1) {
		super.onPostExecute(void1);

	}

	protected Object doInBackground(Object [] aobj) {
		return shuffleSongs((Void [])aobj);
	}

	protected void onPostExecute(Object obj) {
		onShuffleFinished((Void)obj);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}
}

/*
 * On a background thread, fetchExitApps fills appItems. A rejection loop then draws random
 * indexes, skipping any already in pickedIndexes, until every song is in itemList once.
 * ExitHandler handles the resulting message on its own thread.
 */
package com.talnedor.songby.name;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fills itemList with every song in random order off the UI thread, then posts message 0, or
 * 99 on any exception.
 */
class ShuffleTask extends AsyncTask {
	final ExitActivity activity;

	ShuffleTask(ExitActivity exitactivity) {
		super();
		activity = exitactivity;
	}

	protected Void shuffleSongs(Void [] params) {
		try {
			activity.fetchExitApps();
			if (activity.appItems.size() > 0) {
				Random random = new Random();
				activity.itemList = new ArrayList (activity.appItems.size());
				activity.pickedIndexes = new ArrayList (activity.appItems.size());
				// With 3 songs, draws 2, 2, 0, 1 add indexes 2, 0, 1 and skip the repeated 2; i
				// advances only on a new index, so the loop ends after size distinct picks.
				for (int i = 0; i < activity.appItems.size();) {
					int j = random.nextInt(activity.appItems.size());
					if (activity.pickedIndexes.contains(j)) {
						continue;
					} else {
						activity.pickedIndexes.add(j);
						SongItem songitem = (SongItem) activity.appItems.get(j);
						activity.itemList.add(songitem);
						i++;
					}
				}

			}
			// Sent whether or not appItems had entries.
			activity.handler.sendMessage(activity.handler.obtainMessage(0));

		} catch (Exception exception) {
			// Any exception, including one from fetchExitApps, sends 99 instead of 0.
			activity.handler.sendMessage(activity.handler.obtainMessage(99));
		}
		return null;
	}

	protected void onShuffleFinished(Void result) {
		super.onPostExecute(result);

	}

	protected Object doInBackground(Object [] params) {
		return shuffleSongs(null);
	}

	protected void onPostExecute(Object result) {
		onShuffleFinished((Void)result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}
}

package com.talnedor.songby.name;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picks six distinct songs (or all, when there are fewer) at random for the home list off the UI
 * thread.
 */
class ShuffleSongsTask extends AsyncTask {
    final Home_Activity activity;

    ShuffleSongsTask(Home_Activity homeactivity) {
        super();
        activity = homeactivity;
    }

    protected Void pickRandomSongs(Void params [])  {
        int x = 0;
        activity.fetchServerData();

        if(activity.appList.size()>0){
	        Random rnd = new Random();
	        activity.serverItems = new ArrayList (6);
	        activity.pickedIndexes = new ArrayList (6);
	        // Indexes already picked are drawn again; only a new index adds a song and advances
	        // the count. A list of fewer than six songs gives all of them.
	        for (int i = 0; i < Math.min(6, activity.appList.size());) {
	            x = rnd.nextInt(activity.appList.size());
	            if (activity.pickedIndexes.contains(x)) {
	                continue;
	            } else {
	                activity.pickedIndexes.add(x);
	                SongItem item = (SongItem) activity.appList.get(x);
	                activity.serverItems.add(item);
	                i++;
	            }
	        }
        }
        return null;
    }

    /**
     * Runs on the UI thread, so populateGrid can update views.
     */
    protected void onSongsPicked(Void result) {
        super.onPostExecute(result);
        if (activity.serverItems.size() > 0)
            activity.populateGrid(activity.serverItems);
    }

    protected Object doInBackground(Object params[]) {
        return pickRandomSongs(null);
    }

    protected void onPostExecute(Object result) {
        onSongsPicked((Void)result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}

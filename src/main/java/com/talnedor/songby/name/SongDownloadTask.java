/*
 * AsyncTask that downloads the URL given to execute into
 * BirthdayWishesSongsByName/<personName>.mp3 on external storage, showing loading before and
 * hiding it after. On success it stores the file in activity.audioFile. It then either shows the
 * loaded interstitial, whose PlayAdListener later opens Play_Screenview, or opens Play_Screenview
 * directly and finishes the download screen. On failure it posts message 97 to the activity's
 * handler.
 */
package com.talnedor.songby.name;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class SongDownloadTask extends AsyncTask {
	final Dowanload_Activity activity;

	SongDownloadTask(Dowanload_Activity dowanload_activity) {
		super();
		activity = dowanload_activity;
	}

	/**
	 * Every exception is logged and swallowed. Returns the mp3's path, or null when the download
	 * fails.
	 */
	protected String downloadFile(String...params) {
	        try {
	            URL url = new URL(params[0]);
	            URLConnection connection = url.openConnection();
	            connection.connect();
	            connection.getContentLength();

	            File root=Environment.getExternalStorageDirectory();
				// audioFile holds the folder here as the base for the path check;
				// onDownloadFinished replaces it with the mp3.
				activity.audioFile =new File(root+"/BirthdayWishesSongsByName");
				activity.audioFile.mkdir();
	            File outFile = new File(root+"/BirthdayWishesSongsByName/"+activity.personName+".mp3");
	            // Canonical paths stop names containing .. or separators from writing outside the
	            // folder: personName ../x resolves to root/x.mp3 and is rejected, and the outer
	            // catch turns the IOException into null.
	            if (!outFile.getCanonicalPath().startsWith(
	                    activity.audioFile.getCanonicalPath() + File.separator)) {
	                throw new IOException("Invalid file name: " + activity.personName);
	            }

	            // download the file; both streams are closed even when a read or write fails
	            try (InputStream input = new BufferedInputStream(url.openStream(),8192);
	                 OutputStream output = new FileOutputStream(outFile)) {

	                byte data[] = new byte[1024];
	                long total = 0;
	                int count;
	                // Each read fills up to 1024 bytes, and only the count actually read is
	                // written.
	                while ((count = input.read(data)) != -1) {
	                    total += count;
	                    // publishing the progress....
	                    publishProgress(new String[1]);
	                    output.write(data, 0, count);
	                }

	                output.flush();
	            }
	            return outFile.toString();

	        } catch (Exception e) {
	            Log.e("Error: ", e.toString());
	        }
		return null;
	}

	/**
	 * Runs on the UI thread whether the download worked or not; a failed one opens nothing and
	 * posts message 97, as a failed page fetch does.
	 */
	protected void onDownloadFinished(String s) {
		activity.hideLoading();
		if (s == null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(97));
			return;
		}
		activity.audioFile = new File(s);
		// If the interstitial is ready, PlayAdListener.onAdClosed opens the player instead of this
		// branch.
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		} else {
			Intent intent = new Intent(activity, Play_Screenview.class);
			intent.putExtra("audiopath", activity.audioFile.toString());
			intent.putExtra("isfrommain", true);
			// NEW_TASK with CLEAR_TOP, as in PlayAdListener.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
			activity.finish();
		}
	}

	protected void onDownloadProgress(String...params) {
	}

	protected Object doInBackground(Object[] params) {
		// The cast holds because execute is called with a String array.
		return downloadFile((String[]) params);
	}

	protected void onPostExecute(Object result) {
		onDownloadFinished((String) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// Hidden again in onDownloadFinished on success and on failure.
		activity.showLoading();
	}

	protected void onProgressUpdate(Object[] values) {
		onDownloadProgress((String[]) values);
	}
}

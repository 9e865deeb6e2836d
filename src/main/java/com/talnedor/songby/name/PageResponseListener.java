/*
 * Volley success callback for the song page: it hides loading, extracts the audio URL from the
 * HTML and starts SongDownloadTask with it.
 */
package com.talnedor.songby.name;

import com.android.volley.Response;

import org.jsoup.Jsoup;

class PageResponseListener implements Response.Listener {
	final PageFetchTask pageTask;

	PageResponseListener(PageFetchTask pagefetchtask) {
		pageTask = pagefetchtask;
	}

	public void onResponse(Object response) {
		startAudioDownload((String) response);
	}

	public void startAudioDownload(String page) {
		pageTask.activity.hideLoading();
		// Takes the src of the audio element with id player2; with no such element Jsoup returns
		// an empty string, which makes the download fail and post 97.
		String songUrl=Jsoup.parse(page).select("audio#player2").attr("src");
		SongDownloadTask songdownloadtask = new SongDownloadTask(pageTask.activity);
		songdownloadtask.execute(new String[] {
				songUrl
		});
	}
}

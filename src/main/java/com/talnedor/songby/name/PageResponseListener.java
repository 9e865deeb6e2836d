package com.talnedor.songby.name;

/**
 * Success callback for the page request; pulls the audio source from the returned page and starts
 * the download.
 */
class PageResponseListener implements com.a.a.u {
	final PageFetchTask pageTask;

	PageResponseListener(PageFetchTask pagefetchtask) {
		pageTask = pagefetchtask;
	}

	public void a(Object obj) {
		startAudioDownload((String) obj);
	}

	public void startAudioDownload(String s) {
		// Hidden here, but SongDownloadTask.onPreExecute shows it again at once.
		pageTask.activity.hideLoading();
		// Takes the src attribute of the element matched by "audio#player2".
		String SongUrl=a.a.a_2.a(s).a("audio#player2").a("src");
		SongDownloadTask songdownloadtask = new SongDownloadTask(pageTask.activity);
		songdownloadtask.execute(new String[] {
				SongUrl
		});
	}
}

/*
 * AsyncTask that builds the song page URL from the activity's personName, stores it in pageUrl and
 * queues a Volley POST for it. The page result arrives later through PageResponseListener or
 * PageErrorListener, not through onPostExecute. onPreExecute shows the loading indicator, which
 * those listeners hide.
 */
package com.talnedor.songby.name;

import android.os.AsyncTask;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

class PageFetchTask extends AsyncTask {
	final Dowanload_Activity activity;
	PageFetchTask(Dowanload_Activity dowanload_activity) {
		super();
		activity = dowanload_activity;
	}

	protected Void fetchPage(Void[] params) {
		// personName is inserted as is between the fixed prefix and a trailing slash.
		activity.pageUrl = (new StringBuilder()).append(
				"http://birthdaysongswithnames.com/person-names/").append(
						activity.personName).append("/").toString();
		PageRequest pagerequest = new PageRequest(this, Request.Method.POST, activity.pageUrl, new PageResponseListener(this),
				new PageErrorListener(this));
		Volley.newRequestQueue(activity.getApplicationContext()).add(pagerequest);
		// Timeout of 60000 ms, at most one retry, default backoff multiplier.
		pagerequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return null;
	}

	protected void onPageFetched(Void result) {
		super.onPostExecute(result);
	}

	protected Object doInBackground(Object[] params) {
		return fetchPage(null);
	}

	protected void onPostExecute(Object result) {
		onPageFetched((Void) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}
}

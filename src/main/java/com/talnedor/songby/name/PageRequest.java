/*
 * Volley StringRequest with a caller-chosen method, URL and listeners; it also keeps the
 * PageFetchTask that created it.
 */
package com.talnedor.songby.name;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class PageRequest extends StringRequest {
	final PageFetchTask pageTask;

	PageRequest(PageFetchTask pagefetchtask, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		pageTask = pagefetchtask;
	}
}

package com.talnedor.songby.name;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Page request that also holds a reference to the task that created it.
 */
class PageRequest extends StringRequest {
	final PageFetchTask pageTask;

	PageRequest(PageFetchTask pagefetchtask, int i, String s, Response.Listener u1, Response.ErrorListener t1) {
		super(i, s, u1, t1);
		pageTask = pagefetchtask;
	}
}

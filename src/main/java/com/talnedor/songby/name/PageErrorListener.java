/*
 * Volley error callback that PageFetchTask pairs with PageResponseListener on each PageRequest. It
 * is reached when the page request fails after the request's retry policy is used up.
 */
package com.talnedor.songby.name;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Failure callback for the page request: hides loading and posts message 97 (name not found).
 */
class PageErrorListener implements Response.ErrorListener {
	final PageFetchTask pageTask;

	PageErrorListener(PageFetchTask pagefetchtask) {
		pageTask = pagefetchtask;
	}

	public void onErrorResponse(VolleyError error) {
		pageTask.activity.hideLoading();
		// NotFoundHandler turns message 97 into the not-found toast on the handler's thread.
		pageTask.activity.handler.sendMessage(pageTask.activity.handler.obtainMessage(97)); 
		NetworkResponse response = error.networkResponse;
		// For a ServerError that carries a response, the body is decoded with the charset named in
		// its headers and parsed as JSON; encoding and JSON failures are printed, not rethrown.
		if (error instanceof ServerError && response != null) {
			try {
				String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
				new JSONObject(body);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}

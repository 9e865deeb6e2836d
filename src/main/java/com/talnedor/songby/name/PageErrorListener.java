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

	public void onErrorResponse(VolleyError s) {
		pageTask.activity.hideLoading();
		pageTask.activity.handler.sendMessage(pageTask.activity.handler.obtainMessage(97)); 
		// The body is turned into a string and parsed as JSON, but the result is dropped; only
		// parse errors are printed.
		NetworkResponse m1 = s.networkResponse;
		if (s instanceof ServerError && m1 != null) {
			try {
				String s1 = new String(m1.data, HttpHeaderParser.parseCharset(m1.headers));
				new JSONObject(s1);
			} catch (UnsupportedEncodingException unsupportedencodingexception) {
				unsupportedencodingexception.printStackTrace();
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}
}

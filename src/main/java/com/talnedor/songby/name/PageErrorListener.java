package com.talnedor.songby.name;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Failure callback for the page request: hides loading and posts message 99.
 */
class PageErrorListener implements com.a.a.t {
	final PageFetchTask pageTask;

	PageErrorListener(PageFetchTask pagefetchtask) {
		pageTask = pagefetchtask;
	}

	public void a(com.a.a.z s) {
		pageTask.activity.hideLoading();
		pageTask.activity.handler.sendMessage(pageTask.activity.handler.obtainMessage(99)); 
		// The body is turned into a string and parsed as JSON, but the result is dropped; only
		// parse errors are printed.
		com.a.a.m m1 = s.a;
		if (s instanceof com.a.a.x && m1 != null) {
			try {
				String s1 = new String(m1.b, com.a.a.a.h.a(m1.c));
				new JSONObject(s1);
			} catch (UnsupportedEncodingException unsupportedencodingexception) {
				unsupportedencodingexception.printStackTrace();
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
	}
}

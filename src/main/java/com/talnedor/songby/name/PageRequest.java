package com.talnedor.songby.name;

/**
 * Page request that also holds a reference to the task that created it.
 */
class PageRequest extends com.a.a.a.m {
	final PageFetchTask pageTask;

	PageRequest(PageFetchTask pagefetchtask, int i, String s, com.a.a.u u1, com.a.a.t t1) {
		super(i, s, u1, t1);
		pageTask = pagefetchtask;
	}
}

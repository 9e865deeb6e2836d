/*
 * Cancels any pending hideRunnable posted on the player screen's handler.
 */
package com.talnedor.songby.name;

class RemoveCallbacksRunnable implements Runnable {
	final Play_Screenview screen;

	RemoveCallbacksRunnable(Play_Screenview screenview) {
		screen = screenview;
	}

	public void run() {
		screen.handler.removeCallbacks(screen.hideRunnable);
	}
}

package com.talnedor.songby.name;

/**
 * Closes the exit screen when the home key or the recent-apps key closes the system dialogs.
 */
class ExitCloseListener implements Callback {
	final ExitActivity activity;

	ExitCloseListener(ExitActivity exitactivity) {
		activity = exitactivity;
	}

	/**
	 * Both keys end the screen the same way. Only the broadcast reason differs.
	 */
	public void onStart() {
		activity.finish();
	}

	public void onStop() {
		activity.finish();
	}
}

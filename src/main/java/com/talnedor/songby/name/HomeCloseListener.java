package com.talnedor.songby.name;

/**
 * Closes the home screen when the home key or the recent-apps key closes the system dialogs.
 */
class HomeCloseListener implements Callback {
	final Home_Activity activity;

	HomeCloseListener(Home_Activity homeactivity) {
		activity = homeactivity;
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

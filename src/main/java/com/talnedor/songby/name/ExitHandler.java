/*
 * Handler for ExitActivity, bound to the looper of the thread that creates it; on message 0 from
 * ShuffleTask it shows itemList if it has entries.
 */
package com.talnedor.songby.name;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
	final ExitActivity activity;

	ExitHandler(ExitActivity exitactivity) {
		super();
		activity = exitactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		// Other codes, such as 99 from a failed shuffle, fall to default and do nothing.
		case 0: 

			if (activity.itemList.size() > 0) {
				activity.populateList(activity.itemList);
			}
		}
	}
}

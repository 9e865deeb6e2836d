/*
 * Handler for Dowanload_Activity that shows a toast asking for a correct name on message 97, which
 * PageErrorListener and SongDownloadTask post on failure.
 */
package com.talnedor.songby.name;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NotFoundHandler extends Handler {
	final Dowanload_Activity activity;

	NotFoundHandler(Dowanload_Activity dowanload_activity) {
		super();
		activity = dowanload_activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 97: 
			Toast.makeText(activity.getApplicationContext(), "Sorry name not found Please enter right name!!",
					100).show();
			break;

		}
	}
}

package com.talnedor.songby.name;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the registrar's listener when the system dialogs close for the home key (onStart) or the
 * recent-apps key (onStop); other reasons are ignored.
 */
class CloseDialogReceiver extends BroadcastReceiver {
	final CloseDialogRegistrar registrar;

	CloseDialogReceiver(CloseDialogRegistrar closedialogregistrar) {
		registrar = closedialogregistrar;
	}

	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
			// The reason extra may be missing. Calling equals on the literal keeps a null reason
			// from throwing.
			String reason = intent.getStringExtra("reason");
			if ("homekey".equals(reason)) {
				registrar.listener.onStart();
			} else if ("recentapps".equals(reason)) {
				registrar.listener.onStop();
			}
		}
	}
}

package com.talnedor.songby.name;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the chosen app's Play Store page.
 */
class ExitStoreConfirmListener implements android.content.DialogInterface.OnClickListener {
	final ExitActivity activity;
	private final String packageName;

	ExitStoreConfirmListener(ExitActivity exitactivity, String packname) {
		activity = exitactivity;
		packageName = packname;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// The button index is ignored, so this listener belongs on the confirm button only.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}

/*
 * Dialog button handler for ExitActivity that dismisses the dialog the clicked button belongs to.
 */
package com.talnedor.songby.name;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	final ExitActivity activity;

	DismissClickListener(ExitActivity exitactivity) {
		activity = exitactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}

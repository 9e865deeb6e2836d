/*
 * Dialog button handler for ExitActivity that dismisses the AlertDialog given at construction, not
 * the DialogInterface passed to onClick.
 */
package com.talnedor.songby.name;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	final ExitActivity activity;
	private final AlertDialog dialog;

	DialogDismissListener(ExitActivity exitactivity, AlertDialog alertdialog) {
		activity = exitactivity;
		dialog = alertdialog;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialog.dismiss();
	}
}

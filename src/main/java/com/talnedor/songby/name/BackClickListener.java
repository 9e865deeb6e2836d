/*
 * Sends a tap on the player's back control to Play_Screenview.onBackPressed, the same as the
 * system back key.
 */
package com.talnedor.songby.name;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final Play_Screenview screen;

	BackClickListener(Play_Screenview screenview) {
		screen = screenview;
	}

	public void onClick(View view) {
		screen.onBackPressed();
	}
}

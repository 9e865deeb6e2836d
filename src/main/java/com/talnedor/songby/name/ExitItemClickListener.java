/*
 * Row tap handler for ExitActivity: it takes the SongItem at the tapped position and passes its
 * title and package name to showOpenAppDialog.
 */
package com.talnedor.songby.name;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ExitItemClickListener implements AdapterView.OnItemClickListener {
	final ExitActivity activity;
	private final ArrayList items;

	ExitItemClickListener(ExitActivity exitactivity, ArrayList arraylist) {
		activity = exitactivity;
		items = arraylist;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// position indexes the list given at construction, which must be the list that backs the
		// adapter.
		activity.showOpenAppDialog(
				((SongItem) items.get(position)).getTitle(), 
				((SongItem) items.get(position)).getPackageName());
	}
}

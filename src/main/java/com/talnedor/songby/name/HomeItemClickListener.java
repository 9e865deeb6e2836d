/*
 * Works like ExitItemClickListener but for Home_Activity: the tapped position is looked up in the
 * list given at construction.
 */
package com.talnedor.songby.name;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Opens the tapped home-list song by title and package name.
 */
class HomeItemClickListener implements AdapterView.OnItemClickListener {
	final Home_Activity activity;
	private final ArrayList items;

	HomeItemClickListener(Home_Activity homeactivity, ArrayList arraylist) {
		activity = homeactivity;
		items = arraylist;
	}

	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// The list passed in must be the one backing the adapter, or the title and package shown
		// won't match the tapped row.
		activity.showOpenAppDialog(((SongItem) items.get(position)).getTitle(), ((SongItem) items.get(position)).getPackageName());
	}
}

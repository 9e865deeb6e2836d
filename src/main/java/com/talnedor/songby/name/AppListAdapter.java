/*
 * Binds SongItem rows for ExitActivity's list with the view-holder pattern. A new row inflates the
 * layout and stores its views in a ViewHolder tag; a recycled row reuses that tag. The current
 * holder lives in the activity's viewHolder field, so it is shared across calls and only
 * meaningful for the row being bound. Each bind loads the icon through the activity's image
 * loader, sets serif title and description text, and picks a random star drawable.
 */
package com.talnedor.songby.name;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

class AppListAdapter extends ArrayAdapter {
	final ExitActivity activity;

	public  AppListAdapter(ExitActivity exitactivity ,Context context, int layoutResId, ArrayList items) {
		super(context, layoutResId, items);
		activity = exitactivity;
		this.layoutResId = layoutResId;
		this.context = context;
		this.items = items;
	}

	public View getView(int position, View view, ViewGroup viewgroup) {
		View view1 = view;
		if (view1 == null) {
			// The cast needs the context passed in to be an Activity; any other Context throws
			// ClassCastException here.
			LayoutInflater layoutinflater = ((Activity) context).getLayoutInflater();
			view1 = layoutinflater.inflate(layoutResId, viewgroup, false);
			activity.viewHolder = new ViewHolder();
			activity.viewHolder.icon = (ImageView) view1.findViewById(R.id.appicon);
			activity.viewHolder.rating = (ImageView) view1.findViewById(R.id.apprating);
			activity.viewHolder.title = (TextView) view1.findViewById(R.id.appname);
			activity.viewHolder.description = (TextView) view1.findViewById(R.id.appdescription);
			view1.setTag(activity.viewHolder);
		} else {
			// recycled row: use the holder that belongs to this view
			activity.viewHolder = (ViewHolder) view1.getTag();
		}
		// items is the same list handed to ArrayAdapter, so position indexes it directly.
		SongItem songitem = (SongItem) items.get(position);
		activity.imageLoader.displayImage(songitem.getIconUrl(), activity.viewHolder.icon);
		activity.viewHolder.title.setText(songitem.getTitle());
		activity.viewHolder.description.setText(songitem.getDescription());
		activity.viewHolder.title.setTypeface(Typeface.SERIF);
		activity.viewHolder.description.setTypeface(Typeface.SERIF);
		activity.viewHolder.title.setTextSize(18F);
		activity.viewHolder.description.setTextSize(12F);
		activity.viewHolder.rating.setImageResource(R.drawable.ad_star3);
		// nextInt(2) yields 0 or 1, so each bind shows ad_star3 or ad_star2, and a recycled row's
		// stars can change on rebind.
		switch (new Random().nextInt(2)) {
		case 0:
			activity.viewHolder.rating.setImageResource(R.drawable.ad_star3);
			break;

		case 1:
			activity.viewHolder.rating.setImageResource(R.drawable.ad_star2);
			break;

		case 2:
			activity.viewHolder.rating.setImageResource(R.drawable.ad_star1);
			break;

		default:
			activity.viewHolder.rating.setImageResource(R.drawable.ad_star3);
			activity.viewHolder = (ViewHolder) view1.getTag();
		}
		return view1;
	}

	ArrayList items;
	int layoutResId;
	Context context;
}

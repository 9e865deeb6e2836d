/*
 * ArrayAdapter that binds SongItem rows to an inflated layout with an icon and a title. A new row
 * view gets an AppViewHolder stored as its tag and starts a slide-in animation. Every call, new or
 * recycled, then puts that row's holder into the activity's viewHolder field before filling it.
 * The icon comes from the activity's imageLoader using the item's icon URL, and the label from its
 * title.
 */
package com.talnedor.songby.name;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class AppListAdapter2 extends ArrayAdapter {
    Context context;
    ArrayList items;
    int layoutResId;
    /**
     * The adapter writes into this activity's viewHolder field and reads its imageLoader, so it
     * shares that state with the activity.
     */
    final Home_Activity activity;

    public AppListAdapter2(Home_Activity activity, Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.activity = activity;
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;
    }

    /**
     * Recycled views skip inflation and the slide-in, so only newly created rows animate.
     */
    public View getView(int position, View view, ViewGroup parent) {
        Animation animation;
        SongItem item;
        if(view == null) {
            // Casting the context to Activity means the adapter must be built with an Activity
            // context; inflating with attachToRoot false lets the list attach the row itself.
            view = ((Activity)this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
            // The holder lives in the activity's shared viewHolder field, which every call
            // overwrites, so it only refers to the row being bound.
            this.activity.viewHolder = new AppViewHolder();
            this.activity.viewHolder.icon = (ImageView)view.findViewById(R.id.myappicon);
            this.activity.viewHolder.label = (TextView)view.findViewById(R.id.myappname);
            animation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.slide_in_right);
            view.startAnimation(animation);
            animation.setDuration(1000);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(3);
            animation.setRepeatMode(5);
            // Storing the holder as the tag lets recycled views skip the findViewById lookups.
            view.setTag(this.activity.viewHolder);
        }

        // Use the holder that belongs to this row view
        this.activity.viewHolder = (AppViewHolder)view.getTag();
        // Items must be SongItem objects, or this cast throws ClassCastException.
        item = (SongItem)this.items.get(position);
        this.activity.imageLoader.displayImage(item.getIconUrl(), this.activity.viewHolder.icon);
        this.activity.viewHolder.label.setText(item.getTitle());
        return view;
    }
}

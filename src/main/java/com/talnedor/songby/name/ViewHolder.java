/*
 * Cached row views for AppListAdapter, stored as each row view's tag.
 */
package com.talnedor.songby.name;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView icon, rating;
	TextView title, description;
}

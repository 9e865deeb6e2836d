/*
 * Holds one list row's icon and label views, looked up once per row.
 */
package com.talnedor.songby.name;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
    ImageView icon;
    TextView label;

    public AppViewHolder() {
        super();
    }
}

/*
 * Home screen click handler that opens Dowanload_Activity; Home_Activity is not finished, so it
 * stays on the back stack.
 */
package com.talnedor.songby.name;

import android.content.Intent;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final Home_Activity activity;

    DownloadClickListener(Home_Activity homeactivity) {
        activity = homeactivity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Dowanload_Activity.class));

    }
}

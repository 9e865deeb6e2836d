/*
 * Dialog button handler for Home_Activity that dismisses the dialog the clicked button belongs to.
 */
package com.talnedor.songby.name;

import android.content.DialogInterface;

class HomeDismissListener implements
android.content.DialogInterface.OnClickListener {
final Home_Activity activity;

HomeDismissListener(Home_Activity homeactivity) {
activity = homeactivity;
}

public void onClick(DialogInterface dialoginterface, int i) {
dialoginterface.dismiss();
}
}

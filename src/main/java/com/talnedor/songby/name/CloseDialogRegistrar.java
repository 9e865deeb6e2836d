package com.talnedor.songby.name;

import android.content.Context;
import android.content.IntentFilter;

public class CloseDialogRegistrar {
    private Context context;
    private IntentFilter filter;
    Callback listener;
    private CloseDialogReceiver receiver;

    public CloseDialogRegistrar(Context context) {
        super();
        this.context = context;
        this.filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    /**
     * Does nothing until setCloseListener has created the receiver, so call that first.
     */
    public void register() {
        if(this.receiver != null) {
            this.context.registerReceiver(this.receiver, this.filter);
        }

        return;
    }

    /**
     * Each call builds a new receiver; one already registered is left registered.
     */
    public void setCloseListener(Callback callback) {
        this.listener = callback;
        this.receiver = new CloseDialogReceiver(this);
        return;
    }
}

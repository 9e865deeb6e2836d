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
    }

    /**
     * Unregisters the receiver that register registered; call it when the screen is destroyed.
     */
    public void unregister() {
        if(this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
        }
    }

    /**
     * The first call builds the receiver; it reads the listener, so a later call only replaces
     * the listener.
     */
    public void setCloseListener(Callback callback) {
        this.listener = callback;
        if(this.receiver == null) {
            this.receiver = new CloseDialogReceiver(this);
        }
    }
}

/*
 * Lifecycle callback interface with a start notification and a stop notification.
 */
package com.talnedor.songby.name;

public interface Callback {
	
	public void onStart();

    public void onStop();

}

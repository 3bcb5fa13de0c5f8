/*
 * Clears the application's isResumed flag on each broadcast, so ArcherApplication.isInForeground
 * returns false once an "activity_paused" broadcast arrives.
 */
package eu.mirenia.furryarcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityPausedReceiver extends BroadcastReceiver {

	/** Reference to the application */
	final ArcherApplication app;

	ActivityPausedReceiver(ArcherApplication app) {
		super();
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		app.isResumed = false;
	}
}

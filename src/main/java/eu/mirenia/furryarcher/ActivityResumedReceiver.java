/*
 * Sets the application's isResumed flag on each broadcast, so ArcherApplication.isInForeground
 * returns true after an "activity_resumed" broadcast.
 */
package eu.mirenia.furryarcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityResumedReceiver extends BroadcastReceiver {

	/** Reference to the application  */
	final ArcherApplication app;

	ActivityResumedReceiver(ArcherApplication app) {
		super();
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		app.isResumed = true;
	}
}

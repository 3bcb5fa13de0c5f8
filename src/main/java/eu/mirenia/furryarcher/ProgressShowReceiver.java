/*
 * On each broadcast it shows the activity's indeterminate progress indicator and then calls the
 * activity's onMenuReady.
 */
package eu.mirenia.furryarcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProgressShowReceiver extends BroadcastReceiver {

	final BaseSlidingActivity activity;
	
	ProgressShowReceiver(BaseSlidingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.setSupportProgressBarIndeterminateVisibility(true);
		activity.onMenuReady();
	}
}

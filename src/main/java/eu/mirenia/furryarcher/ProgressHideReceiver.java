/*
 * On each broadcast it hides the activity's indeterminate progress indicator and then calls
 * onContentReady, so the activity learns its content has loaded.
 */
package eu.mirenia.furryarcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProgressHideReceiver extends BroadcastReceiver {
	final BaseSlidingActivity activity;

	ProgressHideReceiver(BaseSlidingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.setSupportProgressBarIndeterminateVisibility(false);
		activity.onContentReady();
	}
}

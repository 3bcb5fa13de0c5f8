package eu.mirenia.furryarcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import eu.mirenia.furryarcher.util.NetworkUtils;

/**
 * Hands each connectivity change to the activity with the previous state, then stores the new one.
 */
class ConnectivityReceiver extends BroadcastReceiver {

	final BaseSlidingActivity activity;

	ConnectivityReceiver(BaseSlidingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isOnline = NetworkUtils.isOnline(context);
		activity.handleConnectionChange(isOnline, activity.connected);
		activity.connected = isOnline;
	}
}

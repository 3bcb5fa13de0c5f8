package eu.mirenia.furryarcher;

import com.facebook.Request.Callback;
import com.facebook.Response;

import eu.mirenia.furryarcher.facebook.DialogUtils;
import eu.mirenia.furryarcher.util.AnalyticsTracker;

class LikeCallback implements Callback {
	final SinglePaneNewsActivity activity;

	LikeCallback(SinglePaneNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted(Response response) {
		// On error only a dialog is shown. The first-start menu and the Like tracking event run
		// only when the request succeeded.
		if (response.getError() != null) {
			DialogUtils.showErrorDialog(activity, response.getError()
					.getException());
		} else {
			activity.showMenuOnFirstStart();
			AnalyticsTracker.trackFacebookAction("Like");
		}
	}
}

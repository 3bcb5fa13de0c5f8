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
		// On error only a dialog is shown. The post is marked as liked and the Like tracking event
		// runs only when the request succeeded.
		if (response.getError() != null) {
			DialogUtils.showErrorDialog(activity, response.getError()
					.getException());
		} else {
			activity.markAsLiked();
			AnalyticsTracker.trackFacebookAction("Like");
		}
	}
}

package eu.mirenia.furryarcher;

import com.facebook.Request.Callback;
import com.facebook.Response;

import eu.mirenia.furryarcher.facebook.DialogUtils;

class LikePostCallback implements Callback {
	final PublishPermissionCallback parent;

	LikePostCallback(PublishPermissionCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onCompleted(Response response) {
		// On error a dialog is shown on the parent's activity. The post is marked as liked only
		// when the like post succeeds.
		if (response.getError() != null) {
			DialogUtils.showErrorDialog(parent.activity, response.getError()
					.getException());
		} else {
			parent.activity.markAsLiked();
		}
	}
}

/*
 * Runs after publish permission is requested for a news comment. If the request failed, it logs a
 * warning and posts nothing. Otherwise it POSTs the stored params to the activity's postId +
 * "/comments" edge. It passes itself to CommentPostCallback, which reads the activity and message
 * from it when the result arrives.
 */
package eu.mirenia.furryarcher;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Session;
import com.facebook.SessionState;

import eu.mirenia.furryarcher.util.Logger;

/** Callback after we're sure the application has additional permissions
 *
 */
class CommentPublishPermissionCallback implements Session.StatusCallback {
	
	final TwoPaneNewsActivity activity;
	final Bundle params;
	final String message;
	
	CommentPublishPermissionCallback(TwoPaneNewsActivity activity, Bundle params,
			String message) {
		this.activity = activity;
		this.params = params;
		this.message = message;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (exception != null) {
			Logger.warn("NewsActivity", "can't obtain publish permission", exception);
		} else {
			activity.facebookHelper.executeRequestAsync(activity.postId + "/comments", this.params, HttpMethod.POST, new CommentPostCallback(this));
		}
	}
}

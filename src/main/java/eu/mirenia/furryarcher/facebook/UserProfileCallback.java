/*
 * First step of FacebookSession.fetchUserProfile: on success passes the "me" response back to the
 * session, which starts the picture request; on error tells the listener directly.
 */
package eu.mirenia.furryarcher.facebook;

import com.facebook.Request.Callback;
import com.facebook.Response;

class UserProfileCallback implements Callback {
	final FacebookSession session;
	final UserListener listener;

	UserProfileCallback(FacebookSession session, UserListener listener) {
		this.session = session;
		this.listener = listener;
	}

	@Override
	public void onCompleted(Response response) {
		if (response.getError() == null) {
			session.onUserProfileFetched(response, listener);
		} else {
			listener.onError(response.getError().getErrorMessage());
		}
	}
}

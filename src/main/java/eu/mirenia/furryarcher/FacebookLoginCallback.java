package eu.mirenia.furryarcher;

import com.facebook.Session;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.EasyTracker;

import eu.mirenia.furryarcher.util.AnalyticsTracker;

class FacebookLoginCallback implements Session.StatusCallback {
	
	final BaseSlidingActivity activity;
	final boolean askPublishPermissions;
	final LoginCompleteListener listener;

	FacebookLoginCallback(BaseSlidingActivity activity, boolean askPublishPermissions, LoginCompleteListener listener) {
		this.activity = activity;
		this.askPublishPermissions = askPublishPermissions;
		this.listener  = listener;
	}

	/**
	 * An exception or CLOSED_LOGIN_FAILED resets the session and records the failure; OPENED makes
	 * the session active and continues; every other state is ignored.
	 */
	@Override
	public void call(Session session, SessionState state, Exception exception) {
		if (exception != null || state.equals(SessionState.CLOSED_LOGIN_FAILED)) {
			activity.facebookHelper.resetSession();
			EasyTracker.getTracker().sendEvent("FacebookLogin", "loggedIn", "error", 1l);
			AnalyticsTracker.trackFacebookNotConnected();
		} else if (state == SessionState.OPENED) {
			Session.setActiveSession(session);
			activity.onLoginSucceeded();
			// Without askPublishPermissions the listener, which may be null, runs at once; otherwise it
			// is passed on with the publish-permission request.
			if (!askPublishPermissions) {
				if (listener != null) listener.onComplete(); // Optionally execute any action on success
			} else {
				// Ask for permissions
				activity.requestPublishPermissions(listener);
			}
		}
	}
}

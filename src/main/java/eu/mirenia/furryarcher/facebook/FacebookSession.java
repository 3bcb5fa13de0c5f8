/*
 * Wraps a Facebook SDK Session: opening it for reading, requesting publish permissions, running
 * Graph and FQL requests and loading the user's profile. fetchUserProfile starts an async "me"
 * request whose UserProfileCallback calls onUserProfileFetched, which starts a second async
 * picture request finished by PictureCallback; the listener is told once, at the end of that chain
 * or on the first error. The session field and the SDK's active session are kept in step by
 * getOrCreateSession. Synchronous request methods block and must run off the UI thread.
 */
package eu.mirenia.furryarcher.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.Session.NewPermissionsRequest;
import com.facebook.Session.OpenRequest;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.Settings;

import eu.mirenia.furryarcher.ArcherApplication;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSession {

	private String userId = "";
	/**
	 * The permissions requested for publishing; hasAllPublishPermissions requires every one of
	 * them.
	 */
	public static final List<String> publishPermissions = Arrays.asList("publish_actions", "publish_stream");
	/**
	 * Used only by reauthorize, which opens for publishing when the cached token holds all of
	 * these, including "installed".
	 */
	public static final List<String> publishPermissionsWithInstalled = Arrays.asList("installed", "publish_actions", "publish_stream");
	Session session;
    private String appId;
    Context context;

    public FacebookSession(Context context, String appId) {
        this.appId = appId;
        this.context = context;

		Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
		session = getOrCreateSession(context, appId);
	}

	/**
	 * Returns the SDK's active session rather than the field; the synchronous request methods use
	 * this, while executeRequestAsync uses the field.
	 */
	public Session getSession() {
		return Session.getActiveSession();
	}

	/**
	 * After closing and clearing the cached token, a closed active session makes
	 * getOrCreateSession build and activate a new one.
	 */
	public void resetSession() {
		if (session != null) {
			session.closeAndClearTokenInformation();
            session = getOrCreateSession(context, appId);
		}
	}

	public void openSession(Activity context, StatusCallback callback) {
		session.openForRead(new OpenRequest(context).setCallback(callback).setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK));
	}

	public void requestPublishPermissions(Activity context, StatusCallback callback) {
		// A closed session cannot take new permissions, so it is first reopened from the cached
		// token. With no cached token there is nothing to reopen, and the callback is told at once.
		if (session == null || session.isClosed()) {
			Session cached = Session.openActiveSessionFromCache(context);
			if (cached == null) {
				callback.call(session, SessionState.CLOSED, new FacebookException("No session to request publish permissions for"));
				return;
			}
			session = cached;
		}

		// When permissions are missing, the callback is added to the session so it is called on
		// the state change that follows the permission request; otherwise it is called at once
		// with the current state and no exception.
		if (!hasAllPublishPermissions(session.getPermissions())) {
			NewPermissionsRequest newPermissionsRequest = new NewPermissionsRequest(context, publishPermissions);
			session.requestNewPublishPermissions(newPermissionsRequest);
			session.addCallback(callback);
		} else {
			callback.call(session, session.getState(), null);
		}
	}

	private boolean handleActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		return session.onActivityResult(context, requestCode, resultCode, data);
	}

	public boolean onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		// True only when the session handled the result and is now open; the state is not checked
		// if the result was not the session's.
		return handleActivityResult(context, requestCode, resultCode, data) && session.getState().isOpened();
	}

	public void executeRequest(String path, Bundle params, HttpMethod httpMethod, Request.Callback callback) {
		Request.executeAndWait(new Request(getSession(), path, params, httpMethod, callback));
	}

	public Response executeRequestAndWait(String path, Bundle params, HttpMethod httpMethod) {
		return Request.executeAndWait(new Request(getSession(), path, params, httpMethod));
	}

	public void executeRequestAsync(String path, Bundle params, HttpMethod httpMethod, Request.Callback callback) {
		Request request = new Request(session, path, params, httpMethod);
		request.setCallback(callback);
		Request.executeBatchAsync(request);
	}

	/**
	 * Takes the id from the stored user profile first; only when that is empty does it query "me"
	 * and save the id in the ".furryarcher" preferences under "user_facebook_id". If the query
	 * fails, the profile's value is returned.
	 */
	public String getUserId() throws JSONException {
		// TODO make sure this gets called in a thread
		userId = ArcherApplication.getInstance().getUserProfile().id;
		if (TextUtils.isEmpty(userId)) {

			Response response = executeRequestAndWait("me", null, HttpMethod.GET);
			if (response.getError() == null) {
				userId = executeRequestAndWait("me", null, HttpMethod.GET).getGraphObject().getInnerJSONObject().getString("id");
				ArcherApplication.getInstance().getSharedPreferences(".furryarcher", Context.MODE_PRIVATE).edit().putString("user_facebook_id", userId).commit();
			}
		}
		return userId;
	}

	public void fetchUserProfile(UserListener listener) {
		executeRequestAsync("me", null, HttpMethod.GET, new UserProfileCallback(this, listener));
	}

	/**
	 * Parses the profile without a picture, then asks for the picture field; PictureCallback fills
	 * the URL and notifies the listener, so the listener hears nothing from this step unless the
	 * JSON is bad.
	 */
	protected void onUserProfileFetched(Response response, UserListener listener) {
		JSONObject profile = response.getGraphObject().getInnerJSONObject();

		try {
			Commenter commenter = Commenter.fromJson(profile, false);

			Bundle params = new Bundle();
			params.putString("fields", "picture");
			executeRequestAsync("me", params, HttpMethod.GET, new PictureCallback(this, commenter, listener));

		} catch (JSONException e) {
			listener.onError(e.getMessage());
		}
	}

	public boolean isObjectLiked(String objectId, String liker) throws JSONException {
		return queryLike(objectId, liker, "object_id");
	}

	public boolean isPostLiked(String postId, String liker) throws JSONException {
		return queryLike(postId, liker, "post_id");
	}

	/**
	 * Runs an FQL query on the like table, e.g. type "post_id", objectId "1_2", liker "3" gives
	 * "SELECT user_id FROM like WHERE post_id='1_2' AND user_id=3"; liked only when exactly one
	 * row comes back, and a request error counts as not liked.
	 */
	private boolean queryLike(String objectId, String liker, String type) throws JSONException {
		String query = "SELECT user_id FROM like WHERE " + type + "='" + objectId + "'" + " AND user_id=" + liker;
		Bundle params = new Bundle();
		params.putString("q", query);
		boolean hasLiked = false;
		Response response = executeRequestAndWait("/fql", params, HttpMethod.GET);

		if (response.getError() == null) {
			JSONArray array = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
			if (array.length() == 1) {
				hasLiked = true;
			}
		}
		return hasLiked;
	}

	/**
	 * Reuses the active session unless it is missing or closed; a new one is set as active so
	 * getSession returns it too.
	 */
	private static Session getOrCreateSession(final Context context, String appId) {
		Session session = Session.getActiveSession();
		if (session == null || session.getState().isClosed()) {
			session = new Session.Builder(context).setApplicationId(appId).build();
			Session.setActiveSession(session);
		}

		return session;
	}

	/**
	 * Checks only publishPermissions, not "installed"; an empty collection gives false.
	 */
	public boolean hasAllPublishPermissions(Collection<String> currentPermissions) {
		for (String publishPermission : publishPermissions) {
			if (!currentPermissions.contains(publishPermission)) { return false; }
		}
		return true;
	}

	/**
	 * Acts only when a cached token has been loaded but the session is not yet open; in any other
	 * state nothing happens.
	 */
	public void reauthorize() {
		// make sure this is called only when this instance's session is initialized
		if (SessionState.CREATED_TOKEN_LOADED.equals(session.getState())) {
			// open for publishing only when the cached token already holds the publish permissions;
			// the SDK refuses a publish open without permissions, and as the token holds them it opens
			// at once, with no login screen, so the request needs no activity
			if (session.getPermissions().containsAll(publishPermissionsWithInstalled)) {
				session.openForPublish(new OpenRequest((Activity) null).setPermissions(publishPermissions));
			} else {
				session.openForRead(null);
			}
		}

	}

}

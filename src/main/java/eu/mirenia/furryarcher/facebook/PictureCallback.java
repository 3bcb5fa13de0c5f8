/*
 * Final step of FacebookSession.fetchUserProfile: takes the response to the picture request,
 * stores picture.data.url on the commenter built from the profile, and hands that commenter to the
 * listener. A request error or missing JSON field reaches the listener as onError instead.
 */
package eu.mirenia.furryarcher.facebook;

import com.facebook.Request.Callback;
import com.facebook.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PictureCallback implements Callback {
	final FacebookSession session;
	final UserListener listener;
	final Commenter commenter;

	PictureCallback(FacebookSession session, Commenter commenter, UserListener listener) {
		this.session = session;
		this.commenter = commenter;
		this.listener = listener;
	}

	@Override
	public void onCompleted(Response response) {
		if (response.getError() == null) {
			try {
				JSONObject data = response.getGraphObject().getInnerJSONObject().getJSONObject("picture").getJSONObject("data");
				commenter.pictureUrl = data.getString("url");
				listener.onUserLoaded(commenter);
			} catch (JSONException e) {
				listener.onError(e.getMessage());
			}
		} else {
			listener.onError(response.getError().getErrorMessage());
		}
	}
}

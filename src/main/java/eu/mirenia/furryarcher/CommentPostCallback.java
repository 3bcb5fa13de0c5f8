/*
 * Handles the Graph API response to a comment post. An error is shown in a dialog on the parent's
 * activity. On success, the new comment's id is read from the response and the parent's message is
 * inserted into the activity under that id.
 */
package eu.mirenia.furryarcher;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import eu.mirenia.furryarcher.facebook.Comment;
import eu.mirenia.furryarcher.facebook.DialogUtils;

import org.json.JSONException;

/** Callback after the comment is posted.
 *
 */
class CommentPostCallback implements Request.Callback {
	final CommentPublishPermissionCallback parent;
	
	CommentPostCallback(CommentPublishPermissionCallback callback) {
		this.parent = callback;
	}
	
	@Override
	public void onCompleted(Response response) {
		FacebookRequestError error = response.getError();
		if (error != null) {
			DialogUtils.showErrorDialog(parent.activity, error.getException());
		} else {
			Comment c = new Comment();
			try {
				// If the response has no "id", the JSONException is only printed and the comment
				// is not inserted.
				c.id = response.getGraphObject().getInnerJSONObject().getString("id");
				parent.activity.insertComment(parent.message, c);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Completes a comment post request: an error in the response opens an error dialog, while success
 * reads the new comment's id from the response JSON and passes it with the original text to the
 * activity's insertComment.
 */
package eu.mirenia.furryarcher;

import com.facebook.Request.Callback;
import com.facebook.Response;

import eu.mirenia.furryarcher.facebook.Comment;
import eu.mirenia.furryarcher.facebook.DialogUtils;
import eu.mirenia.furryarcher.util.AnalyticsTracker;

import org.json.JSONException;

class CommentCallback implements Callback {
	final SinglePaneNewsActivity activity;
	final String commentText;

	CommentCallback(SinglePaneNewsActivity activity, String commentText) {
		this.activity = activity;
		this.commentText = commentText;
	}

	@Override
	public void onCompleted(Response response) {
		if (response.getError() != null) {
			DialogUtils.showErrorDialog(activity, response.getError()
					.getException());
		} else {
			final Comment comment = new Comment();
			try {
				comment.id = response.getGraphObject().getInnerJSONObject()
						.getString("id");
				activity.insertComment(commentText, comment);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AnalyticsTracker.trackFacebookAction("Comment");

		}
	}
}

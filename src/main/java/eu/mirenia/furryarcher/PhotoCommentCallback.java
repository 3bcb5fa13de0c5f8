/*
 * Handles the Graph API response to a photo comment. An error is shown in a dialog on the gallery
 * activity. On success, the new comment's id is read from the response and saved with the comment
 * text through the activity.
 */
package eu.mirenia.furryarcher;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import eu.mirenia.furryarcher.facebook.Comment;
import eu.mirenia.furryarcher.facebook.DialogUtils;

import org.json.JSONException;

class PhotoCommentCallback implements Request.Callback {

	final String commentText;
	final FullScreenGalleryActivity activity;

	PhotoCommentCallback(FullScreenGalleryActivity galleryActivity,
			String commentText) {
		this.activity = galleryActivity;
		this.commentText = commentText;
	}

	@Override
	public void onCompleted(Response response) {
		FacebookRequestError error = response.getError();
        if (error != null) {
        	DialogUtils.showErrorDialog(activity, error.getException());
        } else {
        	Comment c = new Comment();
			try {
				// If the response lacks "id", the JSONException is only printed and the comment is
				// not saved.
				c.id = response.getGraphObject().getInnerJSONObject().getString("id");
				activity.saveComment(commentText, c);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
	}
}

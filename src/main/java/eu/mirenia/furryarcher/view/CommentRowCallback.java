/*
 * Completion handler for a comment-like request. On a Graph API error it shows the exception in a
 * dialog on the row's context; otherwise it tells the row to count the like.
 */
package eu.mirenia.furryarcher.view;

import com.facebook.Request;
import com.facebook.Response;

import eu.mirenia.furryarcher.facebook.DialogUtils;

class CommentRowCallback implements Request.Callback {

	final CommentRow row;

	CommentRowCallback(CommentRow row) {
		this.row = row;
	}

	@Override
	public void onCompleted(Response response) {
		if (response.getError() != null) {
			DialogUtils.showErrorDialog(row.getContext(),
					response
							.getError()
							.getException());
		} else {
			row.incrementLikes();
		}
	}
}

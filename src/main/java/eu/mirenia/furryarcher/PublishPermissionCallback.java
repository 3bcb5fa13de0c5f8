/*
 * Handles the result of a Facebook session request whose failure is logged as a missing publish
 * permission. On an exception it logs a warning and re-enables the menu item; otherwise it POSTs
 * to postId/likes through facebookHelper, with LikePostCallback handling the reply, and hides the
 * item.
 */
package eu.mirenia.furryarcher;

import com.actionbarsherlock.view.MenuItem;
import com.facebook.HttpMethod;
import com.facebook.Session;
import com.facebook.SessionState;

import eu.mirenia.furryarcher.util.Logger;

class PublishPermissionCallback implements Session.StatusCallback {
	final TwoPaneNewsActivity activity;
	final MenuItem menuItem;

	PublishPermissionCallback(TwoPaneNewsActivity activity, MenuItem menuItem) {
		this.activity = activity;
		this.menuItem = menuItem;
	}

	@Override
	public void call(final Session session, final SessionState state,
			final Exception exception) {
		if (exception != null) {
			Logger.warn("NewsActivity",
					"can't obtain publish permission", exception);
			menuItem.setEnabled(true);
		} else {
			activity.facebookHelper.executeRequestAsync(activity.postId + "/likes",
					null, HttpMethod.POST, new LikePostCallback(this));
			// The item is hidden as soon as the request is queued, before the like's outcome is
			// known.
			menuItem.setVisible(false);
		}
	}
}

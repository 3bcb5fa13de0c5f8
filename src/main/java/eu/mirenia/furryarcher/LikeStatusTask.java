/*
 * Checks off the main thread whether the user has liked the activity's post, then updates the like
 * star in the options menu. checkLiked starts from the cached activity.liked and queries Facebook
 * only when online with an open session, storing a fresh answer through setLiked; updateLikeIcon,
 * run from onPostExecute, writes the result to activity.liked and picks ab_star_on or ab_star_off.
 */
package eu.mirenia.furryarcher;

import android.os.AsyncTask;

import eu.mirenia.furryarcher.util.ErrorReports;
import eu.mirenia.furryarcher.util.NetworkUtils;

import org.json.JSONException;

class LikeStatusTask extends AsyncTask<Void, Void, Boolean> {
	final SinglePaneNewsActivity activity;

	LikeStatusTask(SinglePaneNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(final Void... params) {
		return checkLiked(params);
	}

	@Override
	protected void onPostExecute(final Boolean liked) {
		updateLikeIcon(liked);
	}

	protected Boolean checkLiked(final Void... params) {
		// Offline, with no open session, or after a JSONException, this cached value is what gets
		// returned.
		boolean liked = activity.liked;
		if (NetworkUtils.isOnline(activity)) {
			try {
				if (activity.facebookHelper.getSession() != null
						&& activity.facebookHelper.getSession().isOpened()) {
					liked = activity.facebookHelper.isPostLiked(
							activity.postId,
							activity.facebookHelper.getUserId());
					activity.setLiked(liked);
				}
			} catch (JSONException e) {
				ErrorReports.report(e);
				e.printStackTrace();
			}
		}
		return liked;
	}

	protected void updateLikeIcon(final Boolean liked) {
		activity.liked = liked;
		super.onPostExecute(liked);

		// Before the options menu exists only the flag is stored.
		if (activity.optionsMenu != null) {
			if (liked) {
				activity.optionsMenu.findItem(ViewIds.menu_like).setIcon(
						DrawableResources.ab_star_on);
			} else {
				activity.optionsMenu.findItem(ViewIds.menu_like).setIcon(
						DrawableResources.ab_star_off);
			}
		}
	}
}

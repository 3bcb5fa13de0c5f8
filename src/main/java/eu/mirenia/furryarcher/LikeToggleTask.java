/*
 * Finds whether the user has liked the photo at a given position, then shows that on the like menu
 * item. The background step starts from the locally stored state. When online with an open
 * Facebook session, it asks Facebook instead and stores the answer. The UI step records the result
 * on the activity and sets the star icon.
 */
package eu.mirenia.furryarcher;

import android.os.AsyncTask;

import eu.mirenia.furryarcher.util.ErrorReports;
import eu.mirenia.furryarcher.util.NetworkUtils;

import org.json.JSONException;

class LikeToggleTask extends AsyncTask<Integer, Void, Boolean> {
	final FullScreenGalleryActivity activity;

	LikeToggleTask(FullScreenGalleryActivity galleryActivity) {
		this.activity = galleryActivity;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		return fetchLikeStatus(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showLikeState(result);
	}

	protected Boolean fetchLikeStatus(Integer... positions) {
		// positions[0] is the photo index; this stored value is the result when offline, without a
		// session, or on a JSON error.
		boolean result = activity.images.get(positions[0]).isLikedByUser();

		if (NetworkUtils.isOnline(activity)) {
			try {
				if (activity.facebookHelper.getSession() != null
						&& activity.facebookHelper.getSession().isOpened()) {
					result = activity.facebookHelper.isObjectLiked(
							activity.images.get(positions[0]).getPictureId(), activity.facebookHelper.getUserId());
					// Saves the fresh state under the photo's identifier.
					activity.updateLikedByUser(activity.images.get(positions[0]).getIdentifier(), result);
				}
			} catch (JSONException e) {
				ErrorReports.report(e);
				e.printStackTrace();
			}
		}

		return result;
	}

	protected void showLikeState(Boolean likeState) {
		activity.currentPhotoLiked = likeState;
		super.onPostExecute(likeState);
		// The options menu may not exist yet; the like state is still recorded on the activity.
		if (activity.optionsMenu != null) {
			if (likeState) {
				activity.optionsMenu.findItem(ViewIds.menu_like)
						.setIcon(DrawableResources.ab_star_on);
			} else {
				activity.optionsMenu.findItem(ViewIds.menu_like)
						.setIcon(DrawableResources.ab_star_off);
			}
		}
	}
}

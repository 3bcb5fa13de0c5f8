package eu.mirenia.furryarcher;

import com.actionbarsherlock.view.MenuItem;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import eu.mirenia.furryarcher.facebook.DialogUtils;

class LikeRequestCallback implements Request.Callback {
	final FullScreenGalleryActivity activity;
	final MenuItem item;
	final int position;
	
	LikeRequestCallback(FullScreenGalleryActivity activity, MenuItem item) {
		this.activity = activity;
		this.item = item;
		// the photo on screen when the like is sent
		this.position = activity.pager.getCurrentItem();
	}
	
	/**
	 * Errors show a dialog and leave the like state untouched.
	 */
	@Override
	public void onCompleted(Response response) {
		FacebookRequestError error = response.getError();
        if (error != null) {
        	DialogUtils.showErrorDialog(activity, error.getException());
        	error.getException().printStackTrace();
        } else {
        	// Marks the photo that was on screen when the like was sent as liked and stores it; the
        	// like state and star change only while that photo is still on screen.
        	activity.images.get(position).setLikedByUser(true);
        	activity.storePhotoLike(position);
        	if (position == activity.pager.getCurrentItem()) {
        		activity.currentPhotoLiked = true;
        		item.setIcon(DrawableResources.ab_star_on);
        	}
        }
	}
}

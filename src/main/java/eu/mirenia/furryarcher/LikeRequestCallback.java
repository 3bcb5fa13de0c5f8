package eu.mirenia.furryarcher;

import com.actionbarsherlock.view.MenuItem;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;

import eu.mirenia.furryarcher.facebook.DialogUtils;

class LikeRequestCallback implements Request.Callback {
	final FullScreenGalleryActivity activity;
	final MenuItem item;
	
	LikeRequestCallback(FullScreenGalleryActivity activity, MenuItem item) {
		this.activity = activity;
		this.item = item;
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
        	// Marks the photo at the pager's current position, read when the response arrives, as
        	// liked, then updates title and icon.
        	activity.images.get(activity.pager.getCurrentItem()).setLikedByUser(true);
        	activity.findActionBarTitle();
    		item.setIcon(DrawableResources.ab_star_on);
        }
	}
}

/*
 * Calls onMenuItemSelected on the gallery activity with the position and item captured at
 * construction, once the login it waits on completes.
 */
package eu.mirenia.furryarcher;

import com.actionbarsherlock.view.MenuItem;

class MenuItemSelectAction implements LoginCompleteListener {
	final FullScreenGalleryActivity activity;

	MenuItemSelectAction(FullScreenGalleryActivity galleryActivity, int position,
			MenuItem item) {
		activity = galleryActivity;
		this.position = position;
		this.item = item;
	}

	final int position;
	final MenuItem item;

	@Override
	public void onComplete() {
		activity.onMenuItemSelected(position, item);
	}
}

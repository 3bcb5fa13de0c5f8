/*
 * Replays onMenuItemSelected with the saved position and menu item once login completes, so the
 * action the user picked runs after authentication.
 */
package eu.mirenia.furryarcher;

import com.actionbarsherlock.view.MenuItem;

class MenuItemReselectAction implements LoginCompleteListener {
	final int position;
	final MenuItem item;
	final FullScreenGalleryActivity activity;

	MenuItemReselectAction(FullScreenGalleryActivity activity, int position, MenuItem item) {
		this.activity = activity;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onComplete() {
		activity.onMenuItemSelected(position, item);
	}
}

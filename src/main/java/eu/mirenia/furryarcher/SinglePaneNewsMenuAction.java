/*
 * Runs a saved menu selection after login completes, but first calls reload on the activity's
 * newsFragment, so the item is handled only after that reload call has been made.
 */
package eu.mirenia.furryarcher;

import com.actionbarsherlock.view.MenuItem;

class SinglePaneNewsMenuAction implements LoginCompleteListener {
	final SinglePaneNewsActivity activity;
	final int itemId;
	final MenuItem menuItem;

	SinglePaneNewsMenuAction(SinglePaneNewsActivity activity, int itemId,
			MenuItem item) {
		this.activity = activity;
		this.itemId = itemId;
		this.menuItem = item;
	}

	@Override
	public void onComplete() {
		activity.newsFragment.reload();
		activity.onMenuItemSelected(itemId, menuItem);
	}
}

/*
 * Login-completion listener that replays a saved menu selection, its item id and MenuItem, through
 * SinglePaneNewsActivity.onMenuItemSelected once onComplete fires.
 */
package eu.mirenia.furryarcher;

import com.actionbarsherlock.view.MenuItem;

class SinglePaneMenuSelection implements LoginCompleteListener {
	final SinglePaneNewsActivity activity;
	final int itemId;
	final MenuItem menuItem;

	SinglePaneMenuSelection(SinglePaneNewsActivity activity, int itemId,
			MenuItem item) {
		this.activity = activity;
		this.itemId = itemId;
		this.menuItem = item;
	}

	@Override
	public void onComplete() {
		activity.onMenuItemSelected(itemId, menuItem);
	}
}

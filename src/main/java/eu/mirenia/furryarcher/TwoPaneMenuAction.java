/*
 * Login-completion listener replaying a stored item id and MenuItem through
 * TwoPaneNewsActivity.onMenuItemSelected; unlike SinglePaneNewsMenuAction it reloads nothing
 * first.
 */
package eu.mirenia.furryarcher;

import com.actionbarsherlock.view.MenuItem;

class TwoPaneMenuAction implements LoginCompleteListener {
	final TwoPaneNewsActivity activity;
	final int itemId;
	final MenuItem menuItem;

	TwoPaneMenuAction(TwoPaneNewsActivity activity, int itemId, MenuItem item) {
		this.activity = activity;
		this.itemId = itemId;
		this.menuItem = item;
	}

	@Override
	public void onComplete() {
		activity.onMenuItemSelected(itemId, menuItem);
	}
}

/*
 * Watches the comments adapter. When a reload adds rows to a list that already held more than one,
 * it posts a scroll to the bottom and turns off the activity's indeterminate progress bar.
 */
package eu.mirenia.furryarcher.fragment;

import android.database.DataSetObserver;

import eu.mirenia.furryarcher.BaseSlidingActivity;

class CommentsObserver extends DataSetObserver {
	final CommentsFragment fragment;
	int lastCount = 0;

	CommentsObserver(CommentsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onInvalidated() {
		this.lastCount = fragment.adapter.getCount();
	}

	@Override
	public void onChanged() {
		// Example: 3 rows growing to 5 scroll down; a first load from 0 to 5 or a change from 1 to
		// 2 does not.
		if (fragment.adapter.getCount() > lastCount && lastCount > 1) {
			fragment.getListView().post(new ScrollToBottomRunnable(this));
			((BaseSlidingActivity) fragment.getActivity())
					.setSupportProgressBarIndeterminateVisibility(false);
		}
		lastCount = fragment.adapter.getCount();
	}
}

/*
 * Scrolls a ScrollView so the target view's top sits three of its heights below the top edge,
 * keeping the view in sight.
 */
package eu.mirenia.furryarcher;

import android.view.View;
import android.widget.ScrollView;

class ScrollToViewRunnable implements Runnable {
	final BaseSlidingActivity activity;
	final ScrollView scrollView;
	final View target;

	ScrollToViewRunnable(BaseSlidingActivity activity, ScrollView scrollView, View target) {
		this.activity = activity;
		this.scrollView = scrollView;
		this.target = target;
	}
	
	@Override
	public void run() {
		// For a target at top 600 with height 50, this scrolls to y = 600 - 150 = 450.
		scrollView.scrollTo(target.getLeft(),
				target.getTop() - target.getHeight() * 3);
	}
}

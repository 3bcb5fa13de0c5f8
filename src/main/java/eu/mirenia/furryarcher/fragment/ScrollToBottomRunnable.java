/*
 * Scrolls the comments list to its end; it is posted to the list view's queue, so it runs after
 * the current data change has been handled.
 */
package eu.mirenia.furryarcher.fragment;

class ScrollToBottomRunnable implements Runnable {
	ScrollToBottomRunnable(CommentsObserver commentsObserver) {
		this.observer = commentsObserver;
	}

	final CommentsObserver observer;

	@Override
	public void run() {
		// With the single header view that CommentsFragment may add, the adapter count equals the
		// list position of the last comment.
		observer.fragment.getListView().smoothScrollToPosition(
				observer.fragment.adapter.getCount());
	}
}

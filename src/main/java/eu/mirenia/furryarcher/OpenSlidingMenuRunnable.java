/*
 * Runs on the UI thread after DelayedSlidingMenuThread's delay: opens the sliding menu and sets
 * the activity as its opened listener.
 */
package eu.mirenia.furryarcher;

class OpenSlidingMenuRunnable implements Runnable {
	
	final DelayedSlidingMenuThread thread;
	
	OpenSlidingMenuRunnable(DelayedSlidingMenuThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void run() {
		thread.activity.getSlidingMenu().showBehind(true);
		thread.activity.getSlidingMenu().setOnOpenedListener(thread.activity);
	}
}

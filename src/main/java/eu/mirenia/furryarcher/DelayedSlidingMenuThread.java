/*
 * Waits 800 ms on a background thread, then posts OpenSlidingMenuRunnable to the activity's UI
 * thread; if interrupted, the menu never opens.
 */
package eu.mirenia.furryarcher;

class DelayedSlidingMenuThread extends Thread {
	final BaseSlidingActivity activity;

	DelayedSlidingMenuThread(BaseSlidingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(800);
			activity.runOnUiThread(new OpenSlidingMenuRunnable(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}

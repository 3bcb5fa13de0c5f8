package eu.mirenia.furryarcher;

/** Listener to execute custom actions when the authentication is done */
public interface LoginCompleteListener {
	/**
	 * Called after a successful login; the implementations here replay a menu selection.
	 */
	public void onComplete();
}

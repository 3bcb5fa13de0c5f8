/*
 * Receives the outcome of FacebookSession.fetchUserProfile.
 */
package eu.mirenia.furryarcher.facebook;

public interface UserListener {
	void onUserLoaded(Commenter commenter);	void onError(String message);
}

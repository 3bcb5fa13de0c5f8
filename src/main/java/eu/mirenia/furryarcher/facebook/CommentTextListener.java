/*
 * Receives the text the user typed into the comment dialog.
 */
package eu.mirenia.furryarcher.facebook;

public interface CommentTextListener {
	public void onTextEntered(String text);
}

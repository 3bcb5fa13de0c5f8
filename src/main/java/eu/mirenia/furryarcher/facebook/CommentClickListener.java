/*
 * Positive-button handler of the comment dialog: reads the EditText only when the button is
 * clicked and passes its text to the caller's callback.
 */
package eu.mirenia.furryarcher.facebook;

import android.content.DialogInterface;

import org.holoeverywhere.widget.EditText;

final class CommentClickListener implements DialogInterface.OnClickListener {
	final CommentTextListener callback;
	final EditText input;

	CommentClickListener(CommentTextListener callback, EditText input) {
		this.callback = callback;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.onTextEntered(input.getText().toString());
	}
}

package eu.mirenia.furryarcher.facebook;

import android.content.DialogInterface;

/**
 * Handler for the comment dialog's cancel button.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// nothing to do, the dialog closes by itself
	}
}

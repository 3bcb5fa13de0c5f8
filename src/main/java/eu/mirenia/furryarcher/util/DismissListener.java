/*
 * Dialog button listener that only dismisses the dialog; ShareDialog uses it for Cancel.
 */
package eu.mirenia.furryarcher.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

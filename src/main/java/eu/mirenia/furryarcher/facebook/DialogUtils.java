/*
 * Shows the app's alert dialogs: a text-entry dialog for writing a comment, and two error dialogs.
 * The comment dialog wires an EditText to CommentClickListener so the callback gets the typed text
 * on OK, while Cancel just closes.
 */
package eu.mirenia.furryarcher.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import eu.mirenia.furryarcher.StringIds;
import eu.mirenia.furryarcher.util.ErrorReports;

import org.holoeverywhere.widget.EditText;

public class DialogUtils {
	public static void showCommentDialog(Activity context, CommentTextListener callback) {
		// The same EditText instance is both shown in the dialog and handed to the OK listener,
		// which is how the listener reads what was typed.
		EditText input = new EditText(context);
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(StringIds.write_comment_msg);
		alert.setView(input);

		alert.setPositiveButton(StringIds.comment_ok_msg, new CommentClickListener(callback, input));
		alert.setNegativeButton(StringIds.cancel_comment_msg, new CancelClickListener());

		alert.show();
	}

	public static void showNoInternetDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A null listener on the positive button still closes the dialog when tapped.
		builder.setTitle(StringIds.error_title).setMessage(StringIds.no_internet_msg).setPositiveButton(StringIds.ok, null).show();
	}

	public static void showErrorDialog(Context context, Throwable error) {
		// The error is reported before the dialog is built, so it is reported even if showing the
		// dialog fails.
		ErrorReports.report(error);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(StringIds.error_title).setMessage(StringIds.error_riesed_msg).setPositiveButton(StringIds.ok, null).show();
	}

}

/*
 * Builds a share chooser. It asks PackageManager which activities can handle the intent and lists
 * them in an AlertDialog through ResolveInfoAdapter. The same list goes to ShareClickListener, so
 * a tapped row index maps to the package that is launched.
 */
package eu.mirenia.furryarcher.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.StringIds;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

	/**
	 * contentType (e.g. "News") is reported to analytics with the picked target.
	 */
	public static void show(final Context ctx, Intent intent, String contentType) {
		List<ResolveInfo> resolveInfos = queryShareTargets(intent);
		showChooser(ctx, resolveInfos, intent, contentType);
	}

	private static List<ResolveInfo> queryShareTargets(Intent intent) {
		List<ResolveInfo> resolveInfos;
		// A null intent and a null query result both become an empty list, so the dialog still
		// opens, with no rows.
		if (intent == null) {
			resolveInfos = new ArrayList<ResolveInfo>();
		} else {
			resolveInfos = ArcherApplication
					.instance
					.getPackageManager()
					.queryIntentActivities(intent, 0);
			if (resolveInfos == null) {
				resolveInfos = new ArrayList<ResolveInfo>();
			}
		}
		return resolveInfos;
	}

	private static void showChooser(final Context ctx,
			final List<ResolveInfo> resolveInfos, final Intent intent,
			final String contentType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(ctx.getString(StringIds.share));
        builder.setAdapter(
                new ResolveInfoAdapter(ctx, resolveInfos),
                new ShareClickListener(resolveInfos, contentType, intent, ctx));
		// Cancel only dismisses; nothing is logged.
		builder.setNegativeButton(android.R.string.cancel,  new DismissListener());
		builder.show();
	}

}

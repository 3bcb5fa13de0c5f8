/*
 * Handles a pick in the share chooser. It logs the chosen package with the content type to
 * analytics, then restricts the shared intent to that package and starts it.
 */
package eu.mirenia.furryarcher.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

final class ShareClickListener implements DialogInterface.OnClickListener {
    final List<ResolveInfo> resolveInfos;
    final String contentType;
    final Intent intent;
    final Context context;

    ShareClickListener(List<ResolveInfo> resolveInfos, String contentType, Intent intent, Context context) {
        this.resolveInfos = resolveInfos;
        this.contentType = contentType;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.trackShare(
                resolveInfos.get(which).activityInfo.packageName, contentType);
        // which is the row index, valid only because the adapter shows this same list in the same
        // order. setPackage changes the caller's intent in place.
        intent.setPackage(resolveInfos.get(which).activityInfo.packageName);
        context.startActivity(intent);
    }
}

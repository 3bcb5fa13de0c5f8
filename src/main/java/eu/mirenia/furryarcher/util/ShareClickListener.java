package eu.mirenia.furryarcher.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

final class ShareClickListener implements DialogInterface.OnClickListener {
    final List resolveInfos;
    final String enclosureChecksum;
    final Intent intent;
    final Context context;

    ShareClickListener(List resolveInfos, String enclosureChecksum, Intent intent, Context context) {
        this.resolveInfos = resolveInfos;
        this.enclosureChecksum = enclosureChecksum;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.trackShare(
                ((ResolveInfo) resolveInfos.get(which)).activityInfo.packageName, enclosureChecksum);
        // Setting the package sends the intent straight to the chosen app. This changes the
        // caller's intent object.
        intent.setPackage(((ResolveInfo) resolveInfos.get(which)).activityInfo.packageName);
        context.startActivity(intent);
    }
}

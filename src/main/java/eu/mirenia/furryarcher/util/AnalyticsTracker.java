package eu.mirenia.furryarcher.util;

import com.google.analytics.tracking.android.EasyTracker;

public class AnalyticsTracker {

    public static void trackSyncDelay(long now, String value) {
        // value must be a decimal timestamp in the same unit as now, e.g. now 5000 and value 2000
        // give 3000. Otherwise NumberFormatException is thrown.
        long difference = now - Long.parseLong(value);
        EasyTracker.b().a("Sync", difference, "DiffBetweenPostPublishAndSyncTime", "time");
    }

    public static void trackNotificationClick(long difference) {
        EasyTracker.b().a("NotificationClick", difference, "DiffBetweenNotificationShownAndUserClick", "time");
    }

    public static void trackFacebookAction(String action) {
        EasyTracker.b().a("FacebookAction", "Click", action, 1L);
    }

    public static void trackFacebookConnected() {
        EasyTracker.b().a(1, "fb_connected");
        EasyTracker.b().a();
    }

    public static void trackFacebookNotConnected() {
        EasyTracker.b().a(2, "fb_not_connected");
        EasyTracker.b().a();
    }

    public static void trackSlidingMenuClick(String itemName) {
        EasyTracker.b().a("SlidingMenu", "clikedOnItem", itemName, 1L);
    }

    public static void trackShare(String shareTarget, String checksum) {
        EasyTracker.b().a("Share", checksum, shareTarget, 1L);
    }
}

package eu.mirenia.furryarcher.util;

import com.google.analytics.tracking.android.EasyTracker;

public class AnalyticsTracker {

    public static void trackSyncDelay(long now, String value) {
        // value must be a decimal timestamp in the same unit as now, e.g. now 5000 and value 2000
        // give 3000. Otherwise NumberFormatException is thrown.
        long difference = now - Long.parseLong(value);
        EasyTracker.getTracker().sendTiming("Sync", difference, "DiffBetweenPostPublishAndSyncTime", "time");
    }

    public static void trackNotificationClick(long difference) {
        EasyTracker.getTracker().sendTiming("NotificationClick", difference, "DiffBetweenNotificationShownAndUserClick", "time");
    }

    public static void trackFacebookAction(String action) {
        EasyTracker.getTracker().sendEvent("FacebookAction", "Click", action, 1L);
    }

    public static void trackFacebookConnected() {
        EasyTracker.getTracker().setCustomDimension(1, "fb_connected");
        EasyTracker.getTracker().sendView();
    }

    public static void trackFacebookNotConnected() {
        EasyTracker.getTracker().setCustomDimension(2, "fb_not_connected");
        EasyTracker.getTracker().sendView();
    }

    public static void trackSlidingMenuClick(String itemName) {
        EasyTracker.getTracker().sendEvent("SlidingMenu", "clikedOnItem", itemName, 1L);
    }

    public static void trackShare(String shareTarget, String checksum) {
        EasyTracker.getTracker().sendEvent("Share", checksum, shareTarget, 1L);
    }
}

/*
 * Thin wrappers that send Google Analytics timings, events and views through the EasyTracker
 * singleton. Each call goes straight to the tracker and none keeps state.
 */
package eu.mirenia.furryarcher.util;

import com.google.analytics.tracking.android.EasyTracker;

public class AnalyticsTracker {

    public static void trackSyncDelay(long syncStartTime, String pubDate) {
        // pubDate must be a decimal timestamp in the same unit as syncStartTime, e.g. syncStartTime
        // 5000 and pubDate 2000 give 3000. Otherwise NumberFormatException is thrown.
        long difference = syncStartTime - Long.parseLong(pubDate);
        EasyTracker.getTracker().sendTiming("Sync", difference, "DiffBetweenPostPublishAndSyncTime", "time");
    }

    /**
     * difference is sent as given, so the caller chooses its unit.
     */
    public static void trackNotificationClick(long difference) {
        EasyTracker.getTracker().sendTiming("NotificationClick", difference, "DiffBetweenNotificationShownAndUserClick", "time");
    }

    /**
     * Each event carries value 1, so totals count clicks per action label.
     */
    public static void trackFacebookAction(String action) {
        EasyTracker.getTracker().sendEvent("FacebookAction", "Click", action, 1L);
    }

    /**
     * The dimension is set before sendView so the view hit carries it; trackFacebookNotConnected
     * uses dimension 2 instead of 1.
     */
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

    /**
     * contentType becomes the event action and the chosen package the label.
     */
    public static void trackShare(String shareTarget, String contentType) {
        EasyTracker.getTracker().sendEvent("Share", contentType, shareTarget, 1L);
    }
}

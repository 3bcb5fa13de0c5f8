/*
 * Stand-in for com.google.analytics.tracking.android.EasyTracker of Google Analytics v2, which is
 * not served. Nothing is sent anywhere: each call is recorded by the Tracker that getTracker()
 * hands out (Tracker.getHits()) and logged.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();
	private static final Tracker TRACKER = new Tracker();

	private Context context;

	private EasyTracker() {
	}

	/** The instance. */
	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	/** The tracker that records the hits. */
	public static Tracker getTracker() {
		return TRACKER;
	}

	/** Sets the context (the app calls it with its Application). */
	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	/** An activity became visible; recorded as "start:" and its class name. */
	public void activityStart(Activity activity) {
		setContext(activity);
		TRACKER.record("start:" + activity.getClass().getName());
	}

	/** The activity is no longer visible. */
	public void activityStop(Activity activity) {
		TRACKER.record("stop:" + activity.getClass().getName());
	}
}

/*
 * Stand-in for com.google.analytics.tracking.android.EasyTracker of Google Analytics v2, which is
 * not served. Member names are the ones the app calls. Nothing is sent anywhere: each call is
 * recorded by the Tracker that b() hands out (Tracker.getHits()) and logged.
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
	public static EasyTracker a() {
		return INSTANCE;
	}

	/** The tracker that records the hits. */
	public static Tracker b() {
		return TRACKER;
	}

	/** Sets the context (the app calls it with its Application). */
	public void a(Context context) {
		this.context = context.getApplicationContext();
	}

	/** An activity became visible; recorded as "start:" and its class name. */
	public void a(Activity activity) {
		a((Context) activity);
		TRACKER.record("start:" + activity.getClass().getName());
	}

	/** The activity is no longer visible. */
	public void b(Activity activity) {
		TRACKER.record("stop:" + activity.getClass().getName());
	}
}

/*
 * Stand-in for the tracker of Google Analytics v2 (com.google.analytics.tracking.android.Tracker),
 * handed out by EasyTracker.getTracker(); not served. No network:
 * each hit is kept in a list a test can read (getHits) and logged with android.util.Log.
 * Events read "category/action/label/value"; other hits start with their kind ("timing:", "view:",
 * "campaign:", "referrer:", "start:", "stop:").
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	private final List<String> hits = new ArrayList<String>();
	private final Map<Integer, String> dimensions = new TreeMap<Integer, String>();

	Tracker() {
	}

	/** Sends an event. */
	public void sendEvent(String category, String action, String label, Long value) {
		record(category + "/" + action + "/" + label + "/" + value);
	}

	/** Sends a timing: a time interval in milliseconds, its name and label. */
	public void sendTiming(String category, long intervalMillis, String name, String label) {
		record("timing:" + category + "/" + intervalMillis + "/" + name + "/" + label);
	}

	/** Sets a custom dimension; it goes with the next view sent by sendView(). */
	public synchronized void setCustomDimension(int index, String value) {
		dimensions.put(index, value);
	}

	/** Sends a view with the custom dimensions set since the last one. */
	public void sendView() {
		StringBuilder hit = new StringBuilder("view:");
		synchronized (this) {
			for (Map.Entry<Integer, String> dimension : dimensions.entrySet()) {
				hit.append(hit.length() > 5 ? "," : "").append("dimension").append(dimension.getKey()).append('=').append(dimension.getValue());
			}
			dimensions.clear();
		}
		record(hit.toString());
	}

	/** Sets the referrer the app was opened from. */
	public void setReferrer(String referrer) {
		record("referrer:" + referrer);
	}

	/** Sets the campaign the app was opened from. */
	public void setCampaign(String campaign) {
		record("campaign:" + campaign);
	}

	/** The hits recorded so far, oldest first. */
	public synchronized List<String> getHits() {
		return new ArrayList<String>(hits);
	}

	public synchronized void clearHits() {
		hits.clear();
		dimensions.clear();
	}

	synchronized void record(String hit) {
		hits.add(hit);
		Log.i("EasyTracker", hit);
	}
}

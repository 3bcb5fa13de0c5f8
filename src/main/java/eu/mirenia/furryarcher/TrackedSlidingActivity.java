/*
 * Base sliding-menu activity wired to Google Analytics through EasyTracker: onStart and onStop
 * report the visible period, and onCreate sets campaign or referrer data from the launching
 * intent's URI.
 */
package eu.mirenia.furryarcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;

import org.holoeverywhere.slidingmenu.SlidingActivity;

public class TrackedSlidingActivity extends SlidingActivity {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		final Uri data = intent.getData();
		if (data != null) {
			// utm_source is checked first; if present the URI path, not a query value, becomes the
			// campaign and any referrer parameter is ignored.
			if (data.getQueryParameter("utm_source") != null) {
				EasyTracker.getTracker().setCampaign(data.getPath());
			} else if (data.getQueryParameter("referrer") != null) {
				EasyTracker.getTracker().setReferrer(data.getQueryParameter("referrer"));
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}

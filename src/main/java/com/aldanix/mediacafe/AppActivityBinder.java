package com.aldanix.mediacafe;

import android.content.Intent;

import eu.mirenia.furryarcher.ActivityBinder;
import eu.mirenia.furryarcher.ArcherApplication;

import org.holoeverywhere.app.Activity;

/**
 * The sliding menu's contacts entry: a click on it opens this app's contacts screen.
 */
public class AppActivityBinder implements ActivityBinder {

	private final ArcherApplication application;

	public AppActivityBinder(ArcherApplication application) {
		this.application = application;
	}

	@Override
	public int getLayoutResId() {
		return R.id.slide_menu_lnr_contacts;
	}

	@Override
	public void attachTo(Activity activity) {
		activity.startActivity(new Intent(activity, application.getContactsActivityClass()));
	}
}

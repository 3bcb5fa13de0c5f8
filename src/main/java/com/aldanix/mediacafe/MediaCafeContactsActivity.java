/*
 * Contacts screen for this app: it passes the contacts title to the sliding base activity, marks
 * the contacts menu entry as selected and shows this app's own contacts layout on create.
 */
package com.aldanix.mediacafe;

import android.annotation.SuppressLint;
import android.os.Bundle;

import eu.mirenia.furryarcher.BaseSlidingActivity;

@SuppressLint("NewApi")
public class MediaCafeContactsActivity extends BaseSlidingActivity {

	public MediaCafeContactsActivity() {
		super(R.string.contacts);
	}

	@Override
	protected int getSelectedMenuId() {
		return R.id.slide_menu_lnr_contacts;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_cafe_contacts);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}
}

/*
 * On a click, starts an ACTION_VIEW intent for the link given at construction, parsed as a Uri,
 * from the activity that was passed in.
 */
package eu.mirenia.furryarcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the post's link in a VIEW intent.
 */
class OpenLinkListener implements OnClickListener {
	final Activity activity;
	final String link;

	OpenLinkListener(Activity activity, String link) {
		this.activity = activity;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		// Uri.parse does not check the link, and startActivity throws ActivityNotFoundException
		// when no installed activity handles the intent.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}

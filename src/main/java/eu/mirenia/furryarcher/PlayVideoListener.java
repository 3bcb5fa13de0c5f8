package eu.mirenia.furryarcher;

import android.app.Activity;

/**
 * The play icon of a video post: opens the video's link in a VIEW intent.
 */
class PlayVideoListener extends OpenLinkListener {

	PlayVideoListener(Activity activity, String link) {
		super(activity, link);
	}
}

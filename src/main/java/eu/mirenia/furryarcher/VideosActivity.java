/*
 * Reuses the HomeActivity feed screen for video posts only, giving FeedAdapter the news Uri with
 * "type=?" bound to the VIDEO name, and marks the videos sliding-menu entry as selected.
 */
package eu.mirenia.furryarcher;

import android.support.v4.widget.SimpleCursorAdapter;

import eu.mirenia.furryarcher.adapter.FeedAdapter;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.feed.PostType;

public class VideosActivity extends HomeActivity {

	public VideosActivity() {
		super(R.string.videos);
	}

	@Override
	protected SimpleCursorAdapter createAdapter() {
		return new FeedAdapter(
				getApplicationContext(), FurryArcherContentProvider.newsUri, "type=?",
				new String[] { PostType.VIDEO.name() });
	}

	@Override
	protected int getSelectedMenuId() {
		return R.id.slide_menu_lnr_videos;
	}
}

/*
 * Configures the app on top of ArcherApplication by supplying its feed source, its syncables, the
 * Facebook app id, the contact binders and the activity classes for the main, news and contacts
 * screens, and it enables GCM. Both provider lists are static, so they are built once with the
 * class and shared by every instance, while the contact list is built anew on each call.
 */
package com.aldanix.mediacafe;

import eu.mirenia.furryarcher.ActivityBinder;
import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.BaseSlidingActivity;
import eu.mirenia.furryarcher.HomeActivity;
import eu.mirenia.furryarcher.SinglePaneNewsActivity;
import eu.mirenia.furryarcher.feed.FeedSource;
import eu.mirenia.furryarcher.feed.PhotoAlbumSyncer;
import eu.mirenia.furryarcher.feed.Syncable;
import eu.mirenia.furryarcher.feeder.BackendFeeder;

import java.util.Arrays;
import java.util.List;

public class AppApplication extends ArcherApplication {
	
	private static List<FeedSource> primaryProviders = Arrays.asList(new FeedSource[] {
			new BackendFeeder("YOUR_FACEBOOK_PAGE_ID")
	});
	
	private static List<Syncable> secondaryProviders = Arrays.asList(new Syncable[] {
			new PhotoAlbumSyncer("YOUR_FACEBOOK_PAGE_ID")
	});
	
	@Override
	public List<FeedSource> getGalleries() {
		return primaryProviders;
	}
	
	@Override
	public String getFacebookAppId() {
		return getString(R.string.facebook_app_id);
	}

	@Override
	public List<ActivityBinder> getContacts() {
		// Each call returns a new list holding a new binder tied to this application.
		return Arrays.asList(new ActivityBinder[]{
			new AppActivityBinder(this)
		});
	}

	@Override
	public Class<? extends BaseSlidingActivity> getMainActivityClass() {
		return HomeActivity.class;
	}

	@Override
	public Class<?> getNewsActivityClass() {
		return SinglePaneNewsActivity.class;
	}
	
	@Override
	public Class<?> getContactsActivityClass() {
		return MediaCafeContactsActivity.class;
	}

	@Override
	public List<Syncable> getSections() {
		return secondaryProviders;
	}
	
	@Override
	public boolean isGcmEnabled() {
		return true;
	}
}

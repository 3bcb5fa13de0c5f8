/*
 * Runs one content sync on a worker thread. When online, it downloads items from each news source
 * into the provider, stores their comments, syncs each section, and then reads the newest news row
 * to track sync delay and possibly start FurryArcherNotificationService for that row. The intent
 * booleans syncNews, syncGalleries and syncComments, each defaulting to true, choose which steps
 * run. The local broadcasts "sync_started" and "start_sync_ended" and the application's syncing
 * flag frame the run. The end broadcast and the flag reset sit in a finally block, so they happen
 * even when a step throws.
 */
package eu.mirenia.furryarcher.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.database.FeedColumns;
import eu.mirenia.furryarcher.facebook.Comment;
import eu.mirenia.furryarcher.feed.FeedItem;
import eu.mirenia.furryarcher.feed.FeedSource;
import eu.mirenia.furryarcher.feed.FeedUtils;
import eu.mirenia.furryarcher.feed.Syncable;
import eu.mirenia.furryarcher.feeder.BackendFeeder;
import eu.mirenia.furryarcher.util.AnalyticsTracker;
import eu.mirenia.furryarcher.util.Logger;
import eu.mirenia.furryarcher.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;


public class FurryArcherSyncService extends IntentService {

	private ContentResolver contentResolver;
	private LocalBroadcastManager broadcastManager;

    /**
     * Set at the start of each run and passed, with the newest row's pubDate, to
     * AnalyticsTracker.trackSyncDelay.
     */
    long syncStartTime = 0;
	
	public FurryArcherSyncService()
	{
		super("FurryArcherSyncService");
		// A run that is cut off by process death is delivered again rather than dropped.
		setIntentRedelivery(true);
	}
	
    @Override
    public void onCreate()
    {
        Log.d("FurryArcherSyncService","onCreate");
    	super.onCreate();

        // Both are set in onCreate, which the framework runs before any onHandleIntent.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        contentResolver = getContentResolver();
    }

	@Override
	protected void onHandleIntent(Intent intent)
	{
        Logger.verbose("FurryArcherSyncService", "onHandleIntent: %s", intent);

        // An offline run returns before the start broadcast, so listeners see neither sync_started
        // nor start_sync_ended.
        if(!NetworkUtils.isOnline(this))
        {
            Logger.debug("FurryArcherSyncService", "no internet connection");
            return;
        }

        boolean syncNews = true;
        boolean syncGalleries = true;
        boolean syncComments = true;

        Bundle extras = intent.getExtras();
        // Without extras, all three steps run. With extras, a missing key still defaults to true,
        // so {syncNews=false} runs the stored-rows comment pass and the galleries.
        if(extras != null)
        {
            syncNews = intent.getBooleanExtra("syncNews", true);
            syncGalleries = intent.getBooleanExtra("syncGalleries", true);
            syncComments = intent.getBooleanExtra("syncComments", true);
        }

        broadcastManager.sendBroadcast(new Intent("sync_started"));
        
		ArcherApplication.getInstance().setSyncing(true);
		
		try 
		{
            this.syncStartTime = System.currentTimeMillis();

            List<FeedItem> downloadedItems = new ArrayList<FeedItem>();

			// sync news
            if(syncNews) {
                // News items come from getGalleries, while the gallery step below uses
                // getSections.
                for (FeedSource feed : ArcherApplication.getInstance().getGalleries()) {
                    // A RuntimeException from one source is logged and the loop moves on to the
                    // next source. Items already inserted from that source stay and are kept in
                    // downloadedItems.
                    try {
                        for (FeedItem item : feed.getItems()) {
                            ContentValues values = new ContentValues();
                            // Comments are refreshed for each item before it is inserted, so its
                            // commentList is filled by the time insertComments runs.
                            if (syncComments) BackendFeeder.refreshComments(item);
                            insertItem(feed, item, values);
                            // values is reused for every item and cleared so each insert starts
                            // from an empty set.
                            values.clear();

                            downloadedItems.add(item);
                        }
                    } catch (RuntimeException ex) {
                        Logger.error("FurryArcherSyncService", "bad things happen to nice readers", ex);
                    }
                }
            }
            
			// sync comments
			if(syncComments) {
                // When news was downloaded, only those items' comments are stored. If the news
                // step is off or downloaded nothing, every stored news row is read back and its
                // comments are refreshed and inserted.
                if(syncNews && !downloadedItems.isEmpty()) {
                    insertComments(downloadedItems);
                }

                // if no news this loop will handle all data
                else {
                    ContentValues values = new ContentValues();
                    Cursor cursor = contentResolver.query(FurryArcherContentProvider.newsUri, null, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst() ) {
                            do {
                                // Each row is rebuilt as a FeedItem so that refreshComments can
                                // fill its commentList.
                                FeedItem item = FeedItem.fromCursor(cursor);
                                BackendFeeder.refreshComments(item);
                                if (item.commentList != null) {
                                    for (Comment c : item.commentList.comments) {
                                        insertComment(c, values);
                                    }
                                    values.clear();
                                }
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        // The cursor is closed here even when refreshComments throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }

            // sync galleries
			if(syncGalleries) {
                List<Syncable> galleries = ArcherApplication.getInstance().getSections();
                // A null section list skips this step.
                if (galleries != null) {
                    for (Syncable syncable : galleries) {
                        syncable.sync(contentResolver);
                    }
                }
            }

            // This runs whichever steps were chosen, even when nothing was inserted.
            Cursor recentItems = contentResolver.query(FurryArcherContentProvider.newestNewsUri, FeedColumns.contentColumns, null, null, null);
            handleNewsCursor(recentItems);
		}
		finally
		{
			broadcastManager.sendBroadcast(new Intent("start_sync_ended"));
			ArcherApplication.getInstance().setSyncing(false);
		}
	}

    private void insertComments(final List<FeedItem> downloadedItems) {
        ContentValues values = new ContentValues();
        for(FeedItem item : downloadedItems)
        {
            if (item.commentList != null) {
                for (Comment c : item.commentList.comments) {
                    insertComment(c, values);
                }
                values.clear();
            }
        }
    }

    private void handleNewsCursor(Cursor recentItems) {
        // With no row there is no tracking and no notification, but the cursor is still closed and
        // the recent marks are still cleared.
        if(recentItems.moveToFirst())
        {
            // On the first run the delay is not tracked. The run is only marked done, so tracking
            // starts with the next sync.
            if(!ArcherApplication.getInstance().isFirstRun()) {
                AnalyticsTracker.trackSyncDelay(this.syncStartTime, recentItems.getString(recentItems.getColumnIndex("pubDate")));
            }
            else {
                ArcherApplication.getInstance().markFirstRunDone();
            }

            // A notification is started only when the app is in the background and notifications
            // are enabled, and only for the cursor's first row.
            if(!ArcherApplication.getInstance().isInForeground() && ArcherApplication.getInstance().areNotificationsEnabled())
            {
                startNotificationService(recentItems);
            }
        }

        recentItems.close();

        contentResolver.update(FurryArcherContentProvider.unmarkRecentUri, null, null, null);
    }

    private void startNotificationService(Cursor newestFeedsCursor) {
        Intent notificationIntent = new Intent(this, FurryArcherNotificationService.class);
        // The id is sent as a string, which is how the notification service reads "_id".
        notificationIntent.putExtra("_id", "" + newestFeedsCursor.getLong(newestFeedsCursor.getColumnIndex(BaseColumns._ID)));
        startService(notificationIntent);
    }

    private void insertComment(Comment c, ContentValues v)
	{
		// The shared values object goes to Comment.toContentValues for every comment. Callers
		// clear it only after all of an item's comments, not between comments.
		contentResolver.insert(FurryArcherContentProvider.commentsUri, Comment.toContentValues(c, v));
	}
	
	private void insertItem(FeedSource source, FeedItem item, ContentValues values) 
	{
        // source is stored in the FeedSource's toString form, and likedByUser as 1 or 0, which the
        // notification service compares to 1.
        values.put("source", source.toString());
        values.put("title", item.title);
        values.put("link", item.link);
        values.put("description", item.description);
        values.put("content", item.content);
        values.put("pubDate", item.pubDate);
        // The image URL is normalized before it is stored, and the notification service later
        // reads this column back as its picture URL.
        values.put("image", FeedUtils.normalizeImageUrl(item.imageUrl));
        values.put("likes", item.likesCount);
        values.put("postId", item.postId);
        values.put("commentsCount", item.commentsCount);
        values.put("likedByUser", item.likedByUser ? 1 : 0);
        values.put("type", item.type.toString());
        values.put("permalink", item.permalink);
        values.put("object_id", item.objectId);
        values.put("picture_id", item.pictureId);
        
		contentResolver.insert(FurryArcherContentProvider.newsUri, values);
	}
}

/*
 * Builds and posts the system notification for one news row, looked up by the "_id" extra through
 * the content provider. showNotification stores the row's title and description in fields that
 * addBigPicture reads later, so each call sets those fields and hasTitle before anything else. The
 * notification gets share and like action buttons plus a tap target, each opening an activity with
 * extras that describe the post. On a connected device above ICS it also downloads the item image
 * into a big-picture style and starts caching that image on another thread. Every post uses
 * notification id 0, so a new notification replaces the previous one.
 */
package eu.mirenia.furryarcher.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.support.v4.app.NotificationCompat.BigPictureStyle;
import android.support.v4.app.NotificationCompat.Builder;
import android.text.TextUtils;

import com.google.analytics.tracking.android.EasyTracker;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.DrawableResources;
import eu.mirenia.furryarcher.StringIds;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.database.FeedColumns;
import eu.mirenia.furryarcher.util.ErrorReports;
import eu.mirenia.furryarcher.util.HttpUtils;
import eu.mirenia.furryarcher.util.NetworkUtils;
import eu.mirenia.furryarcher.util.TrackingImageDownloader;
import eu.mirenia.furryarcher.util.UniversalImageDownloader;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FurryArcherNotificationService extends IntentService {

	/**
	 * Passed to setVibrate: wait 200 ms, then vibrate for 400 ms.
	 */
	private static final long[] vibratePattern = {200, 400};
	
	private ContentResolver contentResolver;
	/**
	 * These fields are set per row by showNotification and read again by addBigPicture.
	 * IntentService handles one intent at a time on its worker thread, so values from two rows are
	 * not mixed.
	 */
	private String title, description;
	
	/**
	 * False when the row has no title and the description stands in for it. The description is
	 * then not repeated as content text or summary text.
	 */
	private boolean hasTitle = true;
	
	UniversalImageDownloader downloader = new UniversalImageDownloader(new TrackingImageDownloader(ArcherApplication.getContext()));
	
	public FurryArcherNotificationService()
	{
		super("FurryArcherNotificationService");
		// If the process dies while an intent is being handled, the system delivers the intent
		// again, so a pending notification is shown later rather than lost.
		setIntentRedelivery(true);
	}
	
    @Override
    public void onCreate()
    {
    	super.onCreate();
        contentResolver = getContentResolver();
    }

	@Override
	protected void onHandleIntent(Intent intent) 
	{
		String id = intent.getStringExtra("_id");
		
		// The id is appended as a path segment of the news URI. When no row matches, moveToFirst
		// returns false and nothing is shown.
		Uri uri = Uri.withAppendedPath(FurryArcherContentProvider.newsUri, id);
		Cursor cursor = contentResolver.query(uri, FeedColumns.contentColumns,
				null, null, null);
		
		if(cursor.moveToFirst())
			showNotification(cursor);

		cursor.close();
	}
	
	public void showNotification(Cursor cursor)
	{
		// Reset on each call because the field keeps its value from the previous notification.
		hasTitle = true;
		title = cursor.getString(cursor.getColumnIndex("title"));
		description = cursor.getString(cursor.getColumnIndex("description"));
		
		// For example, an empty title with the description "New gallery" gives the title "New
		// gallery" and no content text.
		if(TextUtils.isEmpty(title))
		{
			title = description;
			hasTitle = false;
		}
		
		Builder builder = new Builder(this);
		builder.setSmallIcon(DrawableResources.ic_notification)
				.setContentTitle(title)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis());
		
		// Share is added before like, so share is the first action button.
		addShareAction(builder, cursor);
		addLikeAction(builder, cursor);
		
		if(ArcherApplication.getInstance().isNotificationSoundEnabled())
		{
			builder.setVibrate(vibratePattern);
			builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		}
		
		if(hasTitle) {
			builder.setContentText(description);
		}
			
		// The image is fetched synchronously on this thread. It is only tried when the device is
		// online and the API level is above ICE_CREAM_SANDWICH.
		if (NetworkUtils.isOnline(this) && Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			addBigPicture(builder, cursor);
		}
		
		// Request code 0 is also used by the like action. They stay separate only while the main
		// and news activity classes differ.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, createContentIntent(cursor), PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		
		postNotification(builder);
	}
	
	private void addLikeAction(Builder builder, Cursor cursor) 
	{
		String id = "" + cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
		String postId = cursor.getString(cursor.getColumnIndex("postId"));
		// likedByUser is stored as 1 or 0, and auto_like is the inverse of that flag.
		boolean liked = cursor.getInt(cursor.getColumnIndex("likedByUser")) == 1;
		
		Intent likeIntent = new Intent(getApplicationContext(), ArcherApplication.getInstance().getNewsActivityClass());
		likeIntent.putExtra("_id", id);
		likeIntent.putExtra("postId", postId);
		likeIntent.putExtra("auto_like", !liked);
		likeIntent.putExtra("share", false);
		likeIntent.putExtra("started_from_notification", true);
		likeIntent.putExtra("notification_show_time", System.currentTimeMillis());
		// FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the
		// buttons always carry the latest row's extras.
		PendingIntent likePendingIntent = PendingIntent.getActivity(this, 0, likeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// The icon and label show the current state: star_on with the like string when the post is
		// already liked, star_off with do_like otherwise.
		if(liked)
		{
			builder.addAction(DrawableResources.star_on, getString(StringIds.like), likePendingIntent);
		}
		else
		{
			builder.addAction(DrawableResources.star_off, getString(StringIds.do_like), likePendingIntent);
		}
	}

	private void addShareAction(Builder builder, Cursor cursor) 
	{
		String id = "" + cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
		String postId = cursor.getString(cursor.getColumnIndex("postId"));
		
		Intent shareIntent = new Intent(getApplicationContext(), ArcherApplication.getInstance().getNewsActivityClass());
		shareIntent.putExtra("_id", id);
		shareIntent.putExtra("postId", postId);
		shareIntent.putExtra("share", true);
		shareIntent.putExtra("auto_like", false);
		shareIntent.putExtra("started_from_notification", true);
		shareIntent.putExtra("notification_show_time", System.currentTimeMillis());
		// Request code 1 keeps this PendingIntent apart from the like intent, which targets the
		// same activity class with code 0. Without it, FLAG_UPDATE_CURRENT would give both buttons
		// the same extras.
		PendingIntent sharePendingIntent = PendingIntent.getActivity(this, 1, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.addAction(DrawableResources.share_icon, getString(StringIds.share), sharePendingIntent);
	}
	
	private void addBigPicture(Builder builder, Cursor cursor)
	{
		String imageUrl = cursor.getString(cursor.getColumnIndex("image"));
		String pictureId = cursor.getString(cursor.getColumnIndex("picture_id"));
		boolean requestFacebookInNotification = !TextUtils.isEmpty(pictureId);
		
		if(requestFacebookInNotification) {
			imageUrl = "facebook://" + pictureId + "?width=" + HttpUtils.getSmallerScreenDimension();
		}
		else if(TextUtils.isEmpty(imageUrl))
			return;
		
		Bitmap bitmap = null;
		try {
			// Parsing into a URI only checks the string. A malformed value throws
			// URISyntaxException and the notification is posted without a picture.
			URI uri = new URI(imageUrl);
			bitmap = BitmapFactory.decodeStream(downloader.getStream(uri.toString(), null));
			
			// Caching is reached only when opening and decoding the stream did not throw.
			cacheImageToFile(imageUrl);
		} catch (IOException e) {
			// Failures are reported, not rethrown, so the notification is still posted, just
			// without the big picture.
			ErrorReports.report(e);
		} catch (URISyntaxException e) {
			ErrorReports.report(e);
		}

		if(bitmap != null)
		{
			// the style attaches itself to the builder
			BigPictureStyle picStyle = new BigPictureStyle(builder)
					.bigPicture(bitmap)
					.setBigContentTitle(title);
			// The summary repeats the description only when it is not already serving as the
			// title.
			if(hasTitle) {
				picStyle.setSummaryText(description);
			}
		}
	}
	
	/**
	 * Caching runs on its own thread so onHandleIntent does not wait for it; the thread ends once
	 * the caching is done.
	 */
	private void cacheImageToFile(String imageUrl) {
		ExecutorService singleCacheThread = Executors.newSingleThreadExecutor();
		// NotificationImageLoader prepares a Looper on the executor's thread before it calls the
		// image loader.
		singleCacheThread.execute(new NotificationImageLoader(this, imageUrl));
		singleCacheThread.shutdown();
	}

	private void postNotification(Builder builder) 
	{
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(0, builder.build());
		// One analytics event is sent for each posted notification.
		EasyTracker.getTracker().sendEvent("Notifications", "actions", "send", 1L);
	}

	private Intent createContentIntent(Cursor cursor)
    {
		Intent intent = new Intent(this, ArcherApplication.getInstance().getMainActivityClass());
        // With CLEAR_TOP, if the main activity is already in the task, the activities above it are
        // closed and it receives this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		String id = "" + cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
		String postId = cursor.getString(cursor.getColumnIndex("postId"));
		
		intent.putExtra("_id", id);
		intent.putExtra("postId", postId);
        intent.putExtra("started_from_notification", true);
        // The timestamp is taken while the intent is built, just before the notification is
        // posted.
        intent.putExtra("notification_show_time", System.currentTimeMillis());
        return intent;
    }
}

/*
 * Robolectric tests of the data side: the sync service filling the provider from a stub backend
 * and storing per-source URLs whose since value the next sync follows, push registration and
 * handling, the sync alarm driven by a preference, the new-post notification, connectivity checks,
 * the provider's upsert, query, update and delete rules, and the database migrations. setUp starts
 * a BackendServer seeded with DATA and records the local sync_started and start_sync_ended
 * broadcasts, in arrival order, into one list; tearDown stops the backend. one and count read the
 * provider, alarmSync fires the scheduled sync alarm and runs the services it starts, and network
 * fakes connectivity.
 */
package eu.mirenia.furryarcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static eu.mirenia.furryarcher.content.FurryArcherContentProvider.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.aldanix.mediacafe.GCMIntentService;
import com.aldanix.mediacafe.Host;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import eu.mirenia.furryarcher.database.AppDatabase;
import eu.mirenia.furryarcher.database.MigrationDatabaseHelper;
import eu.mirenia.furryarcher.service.FurryArcherSyncService;
import eu.mirenia.furryarcher.util.SqlArgs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.backend.BackendServer;

/** Data and sync: sync, galleries, push, notification, provider, offline, schema rules. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	/**
	 * Used as the key of the page's entries in DATA and in the sync URL keys "feed_" plus PAGE and
	 * "albums_" plus PAGE.
	 */
	static final String PAGE = "YOUR_FACEBOOK_PAGE_ID";
	/**
	 * Single-quoted JSON, which org.json's lenient parser accepts. p2 is newer than p1 (1700200000
	 * against 1700000000) and has a relative picture path; album a1 holds one photo, ph1.
	 */
	static final String DATA = "{'feeds':{'" + PAGE + "':["
			+ "{'id':'p1','post_id':'p1','permalink':'l1','created_time':'1700000000','likes_count':4,'comments_count':0,'type':'link','title':'Menu','message':'m1'},"
			+ "{'id':'p2','post_id':'p2','permalink':'l2','created_time':'1700200000','likes_count':1,'comments_count':0,'type':'status_update','title':'','message':'Open late','picture_url':'images/coffee.png'}]},"
			+ "'albums':{'" + PAGE + "':[{'id':'a1','name':'Terrace','count':2,'created_time':'1699000000','picture':'images/terrace.png','likes':3,'comments':1,'description':'d'}]},"
			+ "'photos':{'a1':[{'id':'ph1','album_id':'a1','name':'Morning','created_time':'1699000100','picture':'images/terrace.png','likes':1,'comments':0}]}}";

	Application app;
	ContentResolver resolver;
	BackendServer backend;
	/**
	 * Action names of the recorded local broadcasts, in arrival order.
	 */
	final List<String> broadcasts = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		resolver = app.getContentResolver();
		backend = Host.startBackend(new JSONObject(DATA));
		BroadcastReceiver recorder = new BroadcastReceiver() {
			@Override public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent.getAction());
			}
		};
		// One receiver is registered under two filters, so both kinds of broadcast land in the
		// same list.
		LocalBroadcastManager.getInstance(app).registerReceiver(recorder, new IntentFilter("sync_started"));
		LocalBroadcastManager.getInstance(app).registerReceiver(recorder, new IntentFilter("start_sync_ended"));
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/** The sync alarm set at app start fires; every service it leads to runs. */
	void alarmSync() throws Exception {
		// Sends the earliest scheduled alarm's PendingIntent, then runs the services it started,
		// so the sync completes before the caller checks.
		alarms().peekNextScheduledAlarm().operation.send();
		Host.runStartedServices();
	}

	/**
	 * Reads the named column of the first row, or null when nothing matches; with no trailing
	 * arguments the selection arguments are an empty array.
	 */
	String one(Uri uri, String column, String selection, String... args) {
		Cursor c = resolver.query(uri, null, selection, args, null);
		String value = c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : null;
		c.close();
		return value;
	}

	int count(Uri uri) {
		Cursor c = resolver.query(uri, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/** Mobile data off; Wi-Fi connected or not. */
	void network(boolean wifi) {
		// Mobile is always disconnected and Wi-Fi follows the argument. No broadcast is sent, so
		// only code that checks connectivity itself sees the change.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(wifi
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
	}

	@Test
	public void alarmSyncFillsProviderAndSecondSyncFollowsStoredUrl() throws Exception {
		// The stored feed URL lives in sync_urls under the key "feed_" plus PAGE.
		Uri feedUrl = Uri.withAppendedPath(syncUrlsUri, "feed_" + PAGE);
		alarmSync();
		assertEquals(2, count(newsUri));
		assertEquals("Menu", one(newsUri, "title", "postId=?", "p1"));
		// The stored since equals the newest post time, p2's 1700200000; width may be any number.
		assertTrue(one(feedUrl, "url", null).matches(backend.getUrl() + PAGE + "/feed\\?width=\\d+&since=1700200000"));
		// One sync sends exactly one start and one end broadcast, in that order.
		assertEquals("[sync_started, start_sync_ended]", broadcasts.toString());
		// newestNewsUri returns nothing after a completed sync, as after unmarkRecentUri in the
		// provider test.
		assertEquals(0, count(newestNewsUri));
		assertFalse(ArcherApplication.getInstance().isFirstRun());
		assertFalse(ArcherApplication.getInstance().isSyncing());

		// A local change to p1 survives the second sync, which asks only for what came after.
		String p1 = one(newsUri, "_id", "postId=?", "p1");
		ContentValues likes = new ContentValues();
		likes.put("likes", 99);
		// An update on an id URI changes exactly that one row.
		assertEquals(1, resolver.update(Uri.withAppendedPath(newsUri, p1), likes, null, null));
		backend.addPost(PAGE, new JSONObject("{'id':'p3','post_id':'p3','permalink':'l3','created_time':'1700300000',"
				+ "'likes_count':0,'comments_count':0,'type':'video','title':'Latte art','message':'m3'}"));
		// The second sync asks from since 1700200000, so p1 is not sent again and its local 99
		// likes stay; p3's 1700300000 becomes the new since.
		alarmSync();
		assertEquals(3, count(newsUri));
		assertEquals("Latte art", one(newsUri, "title", "postId=?", "p3"));
		assertEquals("99", one(newsUri, "likes", "postId=?", "p1"));
		assertTrue(one(feedUrl, "url", null).endsWith("since=1700300000"));
		// The second sync adds another start and end pair: four in all.
		assertEquals(4, broadcasts.size());
	}

	@Test
	public void gallerySyncStoresAlbumsPhotosAndFollowsBothUrls() throws Exception {
		// With news and comments off, the service syncs only galleries.
		Intent galleries = new Intent(app, FurryArcherSyncService.class).putExtra("syncNews", false).putExtra("syncComments", false);
		// The service's intent is handled directly on the test thread, with no alarm involved.
		Robolectric.buildIntentService(FurryArcherSyncService.class, galleries).create().handleIntent();
		Uri photos = Uri.withAppendedPath(albumPhotosUri, "a1");
		Uri albumsUrl = Uri.withAppendedPath(syncUrlsUri, "albums_" + PAGE);
		Uri albumUrl = Uri.withAppendedPath(syncUrlsUri, "album_a1");
		assertEquals(0, count(newsUri));
		assertEquals("d", one(albumsUri, "description", "album_id=?", "a1"));
		// created_time in seconds is stored in milliseconds: 1699000100 becomes 1699000100000.
		assertEquals("1699000100000", one(photos, "date_created", "photo_id=?", "ph1"));
		// A relative picture path is stored prefixed with the backend's URL.
		assertEquals(backend.getUrl() + "images/terrace.png", one(photos, "picture", null));
		// Both URLs carry ph1's time 1699000100, though a1 itself dates from 1699000000.
		assertTrue(one(albumsUrl, "url", null).matches(backend.getUrl() + PAGE + "/albums\\?width=\\d+&since=1699000100"));
		assertTrue(one(albumUrl, "url", null).matches(backend.getUrl() + PAGE + "/albums/a1/photos\\?width=\\d+&since=1699000100"));

		String ph1 = one(photos, "_id", null);
		ContentValues likes = new ContentValues();
		likes.put("likes", 99);
		assertEquals(1, resolver.update(Uri.withAppendedPath(photosUri, ph1), likes, null, null));
		// an album or photo lacking a field is skipped, and the ones after it are still stored
		backend.addAlbum(PAGE, new JSONObject("{'id':'a2','name':'Bar','count':0,'created_time':'1699000150','picture':'x','likes':0,'comments':0}"));
		// a2 lacks description and phx lacks name, so both are skipped; a3's empty description
		// still counts as present.
		backend.addAlbum(PAGE, new JSONObject("{'id':'a3','name':'Garden','count':0,'created_time':'1699000160','picture':'x','likes':0,'comments':0,'description':''}"));
		backend.addPhoto("a1", new JSONObject("{'id':'phx','album_id':'a1','created_time':'1699000150','picture':'x','likes':0,'comments':0}"));
		backend.addPhoto("a1", new JSONObject("{'id':'ph2','album_id':'a1','name':'Evening','created_time':'1699000200','picture':'x','likes':2,'comments':0}"));
		Robolectric.buildIntentService(FurryArcherSyncService.class, galleries).create().handleIntent();
		assertEquals("Garden", one(albumsUri, "name", "album_id=?", "a3"));
		// Only ph1 and ph2 are stored in a1.
		assertEquals(2, count(photos));
		assertEquals("99", one(photos, "likes", "photo_id=?", "ph1"));
		// Both since values move to ph2's 1699000200, the newest stored time.
		assertTrue(one(albumsUrl, "url", null).endsWith("since=1699000200"));
		assertTrue(one(albumUrl, "url", null).endsWith("since=1699000200"));
	}

	@Test
	public void registrationAtStartReachesBackend() throws Exception {
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		// Running the services started at app start completes registration; the backend records
		// the device token and the application name.
		Host.runStartedServices();
		List<Map<String, String>> registrations = backend.registrations();
		assertEquals(1, registrations.size());
		assertEquals(GCMRegistrar.getRegistrationId(app), registrations.get(0).get("deviceToken"));
		assertEquals("com.aldanix.mediacafe", registrations.get(0).get("applicationName"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));

		// The next start holds the id but it is not on the server: GcmRegisterRunnable posts it.
		GCMRegistrar.setRegisteredOnServer(app, false);
		// Runs the application start again with the id held but marked as not on the server.
		app.onCreate();
		// Polls up to about five seconds, since the post completes asynchronously.
		for (int i = 0; i < 100 && !GCMRegistrar.isRegisteredOnServer(app); i++) Thread.sleep(50);
		assertEquals(2, backend.registrations().size());
		assertEquals(GCMRegistrar.getRegistrationId(app), backend.registrations().get(1).get("deviceToken"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
	}

	@Test
	public void syncTimePreferenceAndPushRescheduleAlarmAndPushStartsSync() throws Exception {
		long hour = 60 * 60 * 1000;
		// With no preference set, the sync alarm repeats every six hours.
		assertEquals(6 * hour, alarms().peekNextScheduledAlarm().interval);
		// The preference holds hours as a string; committing it reschedules the alarm: "2" gives
		// two hours and "0" removes it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_key_sync_time", "2").commit();
		assertEquals(2 * hour, alarms().peekNextScheduledAlarm().interval);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_key_sync_time", "0").commit();
		assertEquals(0, alarms().getScheduledAlarms().size());
		// Set to three hours, then the alarm is cancelled by hand, so only the push handler can
		// schedule it again.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_key_sync_time", "3").commit();
		((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarms().peekNextScheduledAlarm().operation);

		// Cleared so the sync service read below must come from the push.
		shadowOf(app).clearStartedServices();
		Intent push = new Intent(GCMBaseIntentService.ACTION_RECEIVE).putExtra("message", "new post");
		long before = System.currentTimeMillis();
		// A GCM receive intent carrying a message is handled directly by the push service.
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent().destroy();
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals(3 * hour, alarms().peekNextScheduledAlarm().interval);
		long first = alarms().peekNextScheduledAlarm().triggerAtTime;
		// The first trigger lies one interval after handling: between the start time plus three
		// hours and now plus three hours.
		assertTrue(first >= before + 3 * hour && first <= System.currentTimeMillis() + 3 * hour);
		Intent sync = shadowOf(app).getNextStartedService();
		assertEquals(FurryArcherSyncService.class.getName(), sync.getComponent().getClassName());
		// The push starts a sync with no extras, unlike the gallery-only intent above.
		assertNull(sync.getExtras());
	}

	@Test
	public void notificationForNewestPostHasShareAndLikeActions() throws Exception {
		alarmSync();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first sync leaves exactly one notification.
		assertEquals(1, shadowOf(manager).size());
		Notification n = shadowOf(manager).getNotification(0);
		String p2 = one(newsUri, "_id", "postId=?", "p2");
		// p2 is the newest and has no title: its text is the title, and there is no content text.
		assertEquals("Open late", NotificationCompat.getExtras(n).getCharSequence(NotificationCompat.EXTRA_TITLE).toString());
		assertNull(NotificationCompat.getExtras(n).getCharSequence(NotificationCompat.EXTRA_TEXT));
		// The big picture comes from p2's picture_url.
		assertNotNull(NotificationCompat.getExtras(n).get(NotificationCompat.EXTRA_PICTURE));
		assertEquals(2, NotificationCompat.getActionCount(n));
		// Action 0 shares and action 1 likes; each opens the single-pane post screen with its own
		// flag true and the other false.
		Intent share = shadowOf(NotificationCompat.getAction(n, 0).actionIntent).getSavedIntent();
		Intent like = shadowOf(NotificationCompat.getAction(n, 1).actionIntent).getSavedIntent();
		Intent content = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SinglePaneNewsActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(SinglePaneNewsActivity.class.getName(), like.getComponent().getClassName());
		assertTrue(share.getBooleanExtra("share", false));
		assertFalse(share.getBooleanExtra("auto_like", true));
		assertTrue(like.getBooleanExtra("auto_like", false));
		assertFalse(like.getBooleanExtra("share", true));
		assertEquals(p2, like.getStringExtra("_id"));
		assertEquals("p2", share.getStringExtra("postId"));
		// Tapping the notification opens HomeActivity with the post's _id, which that screen
		// forwards to the post.
		assertEquals(HomeActivity.class.getName(), content.getComponent().getClassName());
		assertEquals(p2, content.getStringExtra("_id"));

		// In the foreground no notification follows a sync.
		manager.cancelAll();
		// A local activity_resumed broadcast marks the app as in the foreground.
		LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("activity_resumed"));
		Host.idle();
		backend.addPost(PAGE, new JSONObject("{'id':'p3','post_id':'p3','permalink':'l3','created_time':'1700300000',"
				+ "'likes_count':0,'comments_count':0,'type':'link','title':'T','message':'m3'}"));
		alarmSync();
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void offlineSyncReturnsBeforeStarting() throws Exception {
		network(false);
		alarmSync();
		// Not even sync_started is sent, and nothing is stored.
		assertEquals(0, broadcasts.size());
		assertEquals(0, count(newsUri));
	}

	@Test
	public void homeConnectivityReceiverStartsSyncWhenOnlineAgain() throws Exception {
		network(false);
		Robolectric.buildActivity(HomeActivity.class).setup();
		// Starts made while building the screen are dropped, so the next start read comes from the
		// broadcast.
		shadowOf(app).clearStartedServices();
		network(true);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.idle();
		Intent sync = shadowOf(app).getNextStartedService();
		assertEquals(FurryArcherSyncService.class.getName(), sync.getComponent().getClassName());
		// Online to online is no change: nothing more starts.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The receiver reacts only to a change in connectivity.
		Host.idle();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void providerUpsertsQueriesAndUpdatesById() throws Exception {
		Uri news = newsUri;
		resolver.insert(news, values("postId", "n1", "source", "s", "title", "A", "pubDate", "1"));
		// A newly inserted post is marked recent with 1.
		assertEquals("1", one(news, "recent", null));
		// Same postId and source: an upsert, not a second row; the replaced row takes the new
		// title and recent becomes 0.
		resolver.insert(news, values("postId", "n1", "source", "s", "title", "B", "pubDate", "1"));
		assertEquals(1, count(news));
		assertEquals("B", one(news, "title", null));
		assertEquals("0", one(news, "recent", null));
		// Same postId with another source makes a second row, so posts are keyed by both; C, newer
		// by pubDate, is what newestNewsUri returns.
		resolver.insert(news, values("postId", "n1", "source", "t", "title", "C", "pubDate", "2"));
		assertEquals(2, count(news));
		assertEquals("C", one(newestNewsUri, "title", null));
		String c = one(news, "_id", "source=?", "t");
		assertEquals("C", one(Uri.withAppendedPath(news, c), "title", null));
		assertEquals(1, resolver.update(Uri.withAppendedPath(news, c), values("likes", "7"), null, null));
		assertEquals("7", one(news, "likes", "source=?", "t"));
		// An update on unmarkRecentUri clears every recent mark, leaving newestNewsUri empty.
		resolver.update(unmarkRecentUri, null, null, null);
		assertEquals(0, count(newestNewsUri));

		Uri comments = commentsUri;
		resolver.insert(comments, values("commentId", "c1", "postId", "n1", "message", "x"));
		// Comments are upserted on commentId: the second insert replaces the message.
		resolver.insert(comments, values("commentId", "c1", "postId", "n1", "message", "y"));
		// commentsUri plus a postId lists that post's comments.
		Uri ofPost = Uri.withAppendedPath(comments, "n1");
		assertEquals(1, count(ofPost));
		assertEquals("y", one(ofPost, "message", null));
		Uri comment = Uri.withAppendedPath(comments, one(ofPost, "_id", null));
		assertEquals(1, resolver.update(comment, values("likes", "5"), null, null));
		assertEquals("5", one(ofPost, "likes", null));

		Uri albums = albumsUri;
		resolver.insert(albums, values("album_id", "a1", "name", "X", "date_created", "1"));
		// Albums are upserted on album_id.
		resolver.insert(albums, values("album_id", "a1", "name", "Y", "date_created", "1"));
		assertEquals(1, count(albums));
		Uri album = Uri.withAppendedPath(albums, one(albums, "_id", null));
		assertEquals(1, resolver.update(album, values("likes", "3"), null, null));
		assertEquals("Y", one(albums, "name", "likes=?", "3"));

		Uri photos = photosUri;
		resolver.insert(photos, values("photo_id", "p1", "album_id", "a1", "name", "X"));
		resolver.insert(photos, values("photo_id", "p1", "album_id", "a1", "name", "Y"));
		// Photos are upserted on photo_id; p2 belongs to a2, so a1's list below holds only p1.
		resolver.insert(photos, values("photo_id", "p2", "album_id", "a2", "name", "Z"));
		Uri ofAlbum = Uri.withAppendedPath(albumPhotosUri, "a1");
		assertEquals(1, count(ofAlbum));
		assertEquals("Y", one(ofAlbum, "name", null));
		Uri photo = Uri.withAppendedPath(photos, one(ofAlbum, "_id", null));
		assertEquals(1, resolver.update(photo, values("likes", "4"), null, null));
		assertEquals("4", one(ofAlbum, "likes", null));

		Uri url = Uri.withAppendedPath(syncUrlsUri, "feed_x");
		resolver.insert(syncUrlsUri, values("_id", "feed_x", "url", "u1"));
		// sync_urls rows are keyed by the given _id string; the second insert replaces the URL.
		resolver.insert(syncUrlsUri, values("_id", "feed_x", "url", "u2"));
		assertEquals(1, count(url));
		assertEquals("u2", one(url, "url", null));
		// An update on an id URI combines the key with the caller's selection: it matches here
		// because the URL is u2.
		assertEquals(1, resolver.update(url, values("url", "u3"), "url=?", new String[] { "u2" }));
		assertEquals("u3", one(url, "url", null));

		// delete: the URI's table and key, with the caller's selection
		assertEquals(0, resolver.delete(ofPost, "message=?", new String[] { "x" }));
		// The delete before this one matched nothing because c1's message is now y; this one
		// removes it.
		assertEquals(1, resolver.delete(ofPost, "message=?", new String[] { "y" }));
		assertEquals(0, count(ofPost));
		assertEquals(2, count(news));
		// Deleting by id removes only the row with source t, leaving the source s row.
		assertEquals(1, resolver.delete(Uri.withAppendedPath(news, c), null, null));
		assertEquals(1, count(news));
	}

	/**
	 * Builds ContentValues from alternating keys and values, all stored as strings;
	 * values("likes", "7") gives one pair.
	 */
	static ContentValues values(String... pairs) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) v.put(pairs[i], pairs[i + 1]);
		return v;
	}

	@Test
	public void idQueriesKeepCallerArgumentsFirstAndSqlArgsRules() {
		Uri news = newsUri;
		resolver.insert(news, values("postId", "n1", "source", "s", "title", "A"));
		resolver.insert(news, values("postId", "n2", "source", "s", "title", "B"));
		String a = one(news, "_id", "title=?", "A");
		String b = one(news, "_id", "title=?", "B");
		// The id URI's key is ANDed after the caller's selection and arguments: (title A or Z)
		// matches row a, but row b has neither title.
		assertEquals("A", one(Uri.withAppendedPath(news, a), "title", "title=? OR title=?", "A", "Z"));
		assertNull(one(Uri.withAppendedPath(news, b), "title", "title=? OR title=?", "A", "Z"));
		resolver.insert(commentsUri, values("commentId", "c1", "postId", "n1", "message", "x"));
		resolver.insert(commentsUri, values("commentId", "c2", "postId", "n2", "message", "y"));
		Uri comments = commentsUri;
		// The postId in the URI limits the OR to n1's comments, so only c1 is found.
		assertEquals("c1", one(Uri.withAppendedPath(comments, "n1"), "commentId", "message=? OR message=?", "x", "y"));
		assertNull(one(Uri.withAppendedPath(comments, "n2"), "commentId", "message=? OR message=?", "x", "z"));

		assertEquals("c=?", SqlArgs.whereClause(null, "c"));
		// The caller's selection is wrapped in parentheses before the key is added, so its OR
		// cannot bind across the AND.
		assertEquals("(a=1 OR b=2) AND c=?", SqlArgs.whereClause("a=1 OR b=2", "c"));
		// The key argument is always appended last; a null or empty array gives just the key.
		assertArrayEquals(new String[] { "x" }, SqlArgs.appendArg(null, "x"));
		assertArrayEquals(new String[] { "x" }, SqlArgs.appendArg(new String[0], "x"));
		assertArrayEquals(new String[] { "1", "2", "x" }, SqlArgs.appendArg(new String[] { "1", "2" }, "x"));
	}

	@Test
	public void migrationsGiveVersionEightInOrderAndEveryColumn() {
		final List<String> applied = new ArrayList<String>();
		// Records each migration name in call order, then applies it as usual.
		MigrationDatabaseHelper helper = new MigrationDatabaseHelper(app, "order.db") {
			@Override protected void applyMigration(SQLiteDatabase db, String migration) throws java.io.IOException {
				applied.add(migration);
				super.applyMigration(db, migration);
			}
		};
		// A new database runs every migration from the first up to version 8.
		SQLiteDatabase db = helper.getWritableDatabase();
		assertEquals(8, db.getVersion());
		assertEquals("[migration_01, migration_02, migration_03, migration_04, migration_05, migration_06, migration_07, migration_08]",
				applied.toString());
		applied.clear();
		// Upgrading from 2 to 5 applies migrations 3, 4 and 5, here on an in-memory database.
		helper.onUpgrade(SQLiteDatabase.create(null), 2, 5);
		assertEquals("[migration_03, migration_04, migration_05]", applied.toString());

		// The app's own database also ends at version 8.
		SQLiteDatabase appDb = new AppDatabase(app).getReadableDatabase();
		assertEquals(8, appDb.getVersion());
		String[][] tables = { { "news", "_id postId source title link description content pubDate image likes commentsCount likedByUser type permalink object_id picture_id recent" },
				{ "comments", "_id commentId postId message pubDate likes likedByUser commenterId commenterName commenterPicture" },
				{ "galleries", "_id album_id name date_created picture likes comments count description" },
				{ "photos", "_id photo_id album_id name date_created picture likes comments likedByUser" },
				{ "sync_urls", "_id url" } };
		for (String[] table : tables) {
			StringBuilder columns = new StringBuilder();
			Cursor c = appDb.rawQuery("PRAGMA table_info(" + table[0] + ")", null);
			while (c.moveToNext()) columns.append(columns.length() == 0 ? "" : " ").append(c.getString(1));
			c.close();
			// Names are joined with single spaces, so both the set and the order of columns must
			// match.
			assertEquals(table[1], columns.toString());
		}
	}
}

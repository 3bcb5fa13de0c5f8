/*
 * Robolectric tests drive the home feed, the videos list and the single-pane and two-pane post
 * screens against posts and comments written straight into the content provider. Each test inserts
 * rows with insertPost or insertComment, builds an activity, then polls with waitFor until the
 * cursor loaders and the image loader have delivered before checking row views, visibility,
 * started intents and dialogs. insertPost returns the provider's _id, which the screens take as a
 * string extra beside postId. openPost goes through show, so the single-pane screen is laid out
 * before its rows arrive. Connectivity is faked through the ConnectivityManager shadow and a
 * broadcast, and the Facebook session is cleared after each test.
 */
package eu.mirenia.furryarcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aldanix.mediacafe.Host;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;

import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.fragment.CommentsFragment;
import eu.mirenia.furryarcher.fragment.ContentFragment;
import eu.mirenia.furryarcher.service.FurryArcherSyncService;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The news screens on posts and comments stored through the provider. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

	/** 15 Nov 2023, 12:00 UTC. */
	private static final long DAY = 1700049600000L;
	/**
	 * An absolute file URI to a resource on disk, so the image loader needs no network; several
	 * tests check for a decoded bitmap height of 40.
	 */
	private static final String IMAGE = "file://" + new File("src/test/resources/start/images/coffee.png").getAbsolutePath();

	private final Application app = RuntimeEnvironment.getApplication();

	/** The SDK keeps the active session and its token cache beyond the test. */
	@After
	public void resetSession() {
		// The cached token is cleared first, because once the active session is set to null it can
		// no longer be reached.
		Session.getActiveSession().closeAndClearTokenInformation();
		Session.setActiveSession(null);
	}

	@Test
	public void feedRowsShowPostsAndOpenTheTappedOne() throws Exception {
		String linkId = insertPost("p_1", "Autumn menu", "<p>Pumpkin <b>latte</b> is here.</p>", DAY, 4, 2, "LINK");
		// One day (86400000 ms) newer than the link post, so it sorts first: row 0 is the video
		// and row 1 the link. Its empty title and counts of -1 are what hide the title and the
		// likes and comments layouts below.
		String videoId = insertPost("p_2", "", "Watch our barista.", DAY + 86400000L, -1, -1, "VIDEO");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(ViewIds.feed_list);
		waitFor(() -> list.getAdapter().getCount() == 2);

		View video = list.getAdapter().getView(0, null, list);
		View link = list.getAdapter().getView(1, null, list);
		assertEquals(View.GONE, video.findViewById(ViewIds.news_title).getVisibility());
		assertEquals(View.VISIBLE, link.findViewById(ViewIds.news_title).getVisibility());
		assertEquals("Autumn menu", text(link, ViewIds.news_title));
		// The HTML description is shown with its tags stripped, so the markup around the words
		// leaves plain text.
		assertEquals("Pumpkin latte is here.", text(link, ViewIds.news_description));
		// pubDate is shown as a medium date, so posts one day apart show consecutive dates.
		assertEquals("Nov 15, 2023", text(link, ViewIds.feed_row_txt_date));
		assertEquals("Nov 16, 2023", text(video, ViewIds.feed_row_txt_date));
		assertEquals("4", text(link, ViewIds.feed_row_txt_likes));
		assertEquals("2", text(link, ViewIds.feed_row_txt_comments));
		assertEquals(View.VISIBLE, link.findViewById(ViewIds.feed_row_likes_layout).getVisibility());
		assertEquals(View.INVISIBLE, video.findViewById(ViewIds.feed_row_likes_layout).getVisibility());
		assertEquals(View.INVISIBLE, video.findViewById(ViewIds.feed_row_comments_layout).getVisibility());
		assertEquals(View.VISIBLE, video.findViewById(ViewIds.news_img_play_video).getVisibility());
		assertEquals(View.GONE, link.findViewById(ViewIds.news_img_play_video).getVisibility());
		ImageView image = (ImageView) link.findViewById(ViewIds.news_image);
		// The image arrives asynchronously; this bound view is polled until the loader sets a
		// drawable.
		waitFor(() -> image.getDrawable() != null);
		assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());

		// The click must start the post screen with the _id and postId of the row at position 1.
		list.performItemClick(link, 1, list.getAdapter().getItemId(1));
		assertOpensPost(shadowOf(home).getNextStartedActivity(), linkId, "p_1");

		// HomeActivity launched with a post's extras forwards them to the post screen at once;
		// SyncTest shows the notification's content intent built this way.
		Intent launch = new Intent(app, HomeActivity.class).putExtra("_id", videoId).putExtra("postId", "p_2");
		ActivityController<HomeActivity> forwarding = Robolectric.buildActivity(HomeActivity.class, launch).setup();
		assertOpensPost(shadowOf(forwarding.get()).getNextStartedActivity(), videoId, "p_2");
		forwarding.recreate(); // e.g. turned: the post was opened already
		// getNextStartedActivity already consumed the first start, so null here means the
		// recreated activity started nothing new.
		assertNull(shadowOf(forwarding.get()).getNextStartedActivity());
	}

	@Test
	public void videosListShowsOnlyVideoPosts() throws Exception {
		insertPost("p_1", "Autumn menu", "Menu", DAY, 4, 0, "LINK");
		insertPost("p_2", "Latte art", "Watch", DAY, 1, 0, "VIDEO");
		// The videos screen reuses the feed_list layout but its loader keeps only VIDEO rows, so
		// the LINK post is absent.
		VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
		ListView list = (ListView) videos.findViewById(ViewIds.feed_list);
		waitFor(() -> list.getAdapter().getCount() > 0);

		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Latte art", text(list.getAdapter().getView(0, null, list), ViewIds.news_title));
		// The slide menu marks the current screen by the background resource it was created from:
		// Videos selected, Feed not.
		assertEquals(DrawableResources.slide_menu_item_selected,
				shadowOf(videos.findViewById(ViewIds.slide_menu_lnr_videos).getBackground()).getCreatedFromResId());
		assertNotEquals(DrawableResources.slide_menu_item_selected,
				shadowOf(videos.findViewById(ViewIds.slide_menu_lnr_feed).getBackground()).getCreatedFromResId());
	}

	@Test
	public void postScreenShowsPostCommentsAndOpensTheLink() throws Exception {
		String id = insertPost("p_2", "Latte art", "Watch our barista.", DAY, 12, 2, "VIDEO");
		insertComment("c_1", "p_2", "Ann", "Lovely!", 3);
		insertComment("c_2", "p_2", "Bob", "Want one", 0);
		// A second insert with only commentId upserts c_1: the rows below still show Ann, her
		// message and 3 likes, so columns not given are kept and likedByUser becomes 1.
		ContentValues liked = new ContentValues();
		liked.put("commentId", "c_1");
		liked.put("likedByUser", 1);
		app.getContentResolver().insert(FurryArcherContentProvider.commentsUri, liked);
		SinglePaneNewsActivity post = openPost(id, "p_2", false);
		ListView comments = post.newsFragment.getListView();
		// Both the two comments and the header image must be in before checking, since they come
		// from separate loaders.
		waitFor(() -> post.newsFragment.getListAdapter().getCount() == 2
				&& ((ImageView) post.findViewById(ViewIds.toasty_news_img_post)).getDrawable() != null);

		assertEquals("Latte art", text(post.getWindow().getDecorView(), ViewIds.toasty_news_txt_title));
		assertEquals("Watch our barista.", text(post.getWindow().getDecorView(), ViewIds.toasty_news_txt_description));
		ImageView image = (ImageView) post.findViewById(ViewIds.toasty_news_img_post);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
		// Once the post is loaded the header progress is hidden, and the empty-comments text is
		// gone because comments exist.
		assertEquals(View.GONE, post.findViewById(ViewIds.content_header_progress).getVisibility());
		assertEquals(View.VISIBLE, post.findViewById(ViewIds.toasty_news_img_play_icon).getVisibility());
		assertEquals(View.VISIBLE, post.findViewById(ViewIds.content_header_fb_btn).getVisibility());
		assertEquals(View.GONE, post.findViewById(ViewIds.content_header_txt_empty_view).getVisibility());

		ListAdapter adapter = post.newsFragment.getListAdapter();
		View first = adapter.getView(0, null, comments);
		assertEquals("Ann", text(first, ViewIds.comment_row_txt_name));
		assertEquals("Lovely!", text(first, ViewIds.comment_row_txt_message));
		assertEquals("Nov 15, 2023", text(first, ViewIds.comment_row_txt_date));
		assertEquals("3", text(first, ViewIds.comment_row_txt_likes));
		// A comment the user already liked hides its like action.
		assertEquals(View.GONE, first.findViewById(ViewIds.comment_row_txt_like).getVisibility());
		// Passing the first row as convertView checks that the adapter resets the like action's
		// visibility on a reused view rather than keeping GONE.
		View second = adapter.getView(1, first, comments); // the liked comment's row, recycled
		assertEquals("Bob", text(second, ViewIds.comment_row_txt_name));
		assertEquals(View.VISIBLE, second.findViewById(ViewIds.comment_row_txt_like).getVisibility());

		// a comment list with no arguments has no header and no post: it lists nothing
		CommentsFragment bare = new CommentsFragment();
		// Added to the same container the post's own comment list uses.
		post.getSupportFragmentManager().beginTransaction().add(R.id.toasty_news_layout_commenets, bare).commit();
		waitFor(() -> bare.getListAdapter() != null && !bare.getLoaderManager().hasRunningLoaders());
		// waitFor never fails on timeout, so the condition is asserted again here.
		assertFalse(bare.getLoaderManager().hasRunningLoaders());
		assertEquals(0, bare.getListAdapter().getCount());

		// optionsMenu is the menu the activity kept when creating it.
		assertNotNull(post.optionsMenu.findItem(ViewIds.menu_like));
		assertNotNull(post.optionsMenu.findItem(ViewIds.menu_comment));
		assertNotNull(post.optionsMenu.findItem(ViewIds.menu_share));
		// The link button opens the post's link column, which insertPost builds from the postId,
		// not the permalink.
		post.findViewById(ViewIds.link_button).performClick();
		assertEquals("https://example.test/p_2", shadowOf(post).getNextStartedActivity().getDataString());
		// The play icon, shown for video posts, opens the same link with ACTION_VIEW.
		post.findViewById(ViewIds.toasty_news_img_play_icon).performClick();
		Intent play = shadowOf(post).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("https://example.test/p_2", play.getDataString());
	}

	@Test
	public void shareListsTargetsAndSendsToThePickedOne() throws Exception {
		// One fake app answering ACTION_SEND, so the share dialog has exactly one target with the
		// label Chat.
		ResolveInfo target = new ResolveInfo();
		target.activityInfo = new ActivityInfo();
		target.activityInfo.packageName = "com.example.chat";
		target.activityInfo.name = "com.example.chat.Send";
		target.nonLocalizedLabel = "Chat";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND), target);
		String id = insertPost("p_1", "Autumn menu", "Menu", DAY, 4, 0, "LINK");

		// With share set, the screen opens the share dialog by itself once the post is loaded.
		SinglePaneNewsActivity post = openPost(id, "p_1", true);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, shadowOf(dialog).getAdapter().getCount());
		assertEquals("Chat", text(shadowOf(dialog).getAdapter().getView(0, null, null), ViewIds.text));
		shadowOf(dialog).clickOnItem(0);
		Intent send = shadowOf(post).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.example.chat", send.getPackage());
		// The shared text is the permalink, a newline and a fixed trailer; the subject is the post
		// title.
		assertEquals("https://example.test/posts/p_1\nShared via Media Cafe:http://pkg.to/com.aldanix.mediacafe",
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Autumn menu", send.getStringExtra(Intent.EXTRA_SUBJECT));

		// a reload does not open the dialog again; the menu's share does
		post.getSupportLoaderManager().restartLoader(12, null, post);
		// Restarting loader 12 redelivers the post; with no condition to wait on, ten fixed rounds
		// pass, after which only the first dialog has been shown.
		waitFor(10, () -> false);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		shadowOf(post).clickMenuItem(ViewIds.menu_share);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void offlineShowsNoInternetAndRegainedConnectionStartsSync() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		View progress = home.get().findViewById(ViewIds.progress);
		// With the default network state the screen starts connected and shows its progress.
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(View.GONE, home.get().findViewById(ViewIds.no_connection_view).getVisibility());

		setOnline(false);
		home.pause().resume();
		// After going offline and a pause and resume, the progress is hidden and the no-connection
		// view shown instead.
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, home.get().findViewById(ViewIds.no_connection_view).getVisibility());
		// Drains every service start recorded so far, so the next one read can only come from the
		// regained connection.
		while (shadowOf(app).getNextStartedService() != null) {
		}
		setOnline(true);
		Intent sync = shadowOf(app).getNextStartedService();
		assertEquals(FurryArcherSyncService.class.getName(), sync.getComponent().getClassName());

		setOnline(false);
		// A status update with no title, opened while offline, so the comments area cannot load.
		String id = insertPost("p_3", "", "Open until midnight.", DAY, 0, 0, "STATUS_UPDATE");
		SinglePaneNewsActivity post = openPost(id, "p_3", false);
		assertEquals(app.getString(StringIds.to_see_comments), text(post.getWindow().getDecorView(), ViewIds.content_header_txt_empty_view));
		assertEquals(View.VISIBLE, post.findViewById(ViewIds.content_header_fb_btn).getVisibility());
		for (int item : new int[] { ViewIds.menu_like, ViewIds.menu_comment }) {
			// Reset before each click so getLatestAlertDialog returns the dialog raised by that
			// click only.
			ShadowAlertDialog.reset();
			shadowOf(post).clickMenuItem(item);
			assertEquals(app.getString(StringIds.no_internet_msg),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
	}

	@Test
	public void twoPaneShowsTabsContentRowsAndSharesThroughChooser() throws Exception {
		String id = insertPost("p_1", "Autumn menu", "Menu", DAY, 4, 0, "LINK");
		// this screen asks for a Facebook login before any menu action, share included
		Session.openActiveSessionWithAccessToken(app, AccessToken.createFromExistingAccessToken("tok", null, null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, Arrays.asList("publish_actions")), null);
		// The login is set up before the screen is built, so the share below goes through rather
		// than asking to log in.
		Intent intent = new Intent(app, TwoPaneNewsActivity.class).putExtra("_id", id).putExtra("postId", "p_1");
		TwoPaneNewsActivity post = Robolectric.buildActivity(TwoPaneNewsActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) post.findViewById(ViewIds.pager);
		// The pager's fragments are tagged "android:switcher:" plus pager id plus position: 0 is
		// the content page and 1 the comments page.
		ContentFragment content = (ContentFragment) post.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + ViewIds.pager + ":0");
		waitFor(() -> content.getListAdapter() != null);
		// getListView().getAdapter() includes list headers, so position 0 is the header image
		// view; getListAdapter() below holds only the content rows.
		ImageView header = (ImageView) content.getListView().getAdapter().getView(0, null, content.getListView());
		waitFor(() -> header.getDrawable() != null);

		// The indicator's first child holds one text view per tab.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) post.findViewById(ViewIds.indicator)).getChildAt(0);
		assertEquals(2, tabs.getChildCount());
		assertEquals("CONTENT", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("COMMENTS", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals(2, pager.getAdapter().getCount());
		assertTrue(post.getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.pager + ":1") instanceof CommentsFragment);
		assertNotNull(header.getDrawable());
		ListAdapter rows = content.getListAdapter();
		// The content column has two paragraphs around an img tag; the rows are just the two
		// paragraph texts.
		assertEquals(2, rows.getCount());
		assertEquals("First paragraph.", ((TextView) rows.getView(0, null, content.getListView())).getText().toString());
		assertEquals("Second paragraph.", ((TextView) rows.getView(1, null, content.getListView())).getText().toString());

		// Unlike the single-pane dialog, this screen shares through the system chooser, with a
		// SEND whose text is the link, not the permalink.
		shadowOf(post).clickMenuItem(ViewIds.menu_share);
		Intent chooser = shadowOf(post).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://example.test/p_1", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Every post gets the same content and IMAGE; link and permalink are built from postId. The
	 * _id is read back by postId and returned as a string, the form the screens receive it in.
	 */
	private String insertPost(String postId, String title, String description, long pubDate, int likes, int comments,
			String type) {
		ContentValues values = new ContentValues();
		values.put("postId", postId);
		values.put("source", "page");
		values.put("title", title);
		values.put("description", description);
		values.put("content", "<div><p>First paragraph.</p><img src=\"x.png\"/><p>Second paragraph.</p></div>");
		values.put("pubDate", pubDate);
		values.put("image", IMAGE);
		values.put("likes", likes);
		values.put("commentsCount", comments);
		values.put("type", type);
		values.put("link", "https://example.test/" + postId);
		values.put("permalink", "https://example.test/posts/" + postId);
		app.getContentResolver().insert(FurryArcherContentProvider.newsUri, values);
		Cursor cursor = app.getContentResolver().query(FurryArcherContentProvider.newsUri, new String[] { "_id" },
				"postId=?", new String[] { postId }, null);
		cursor.moveToFirst();
		String id = cursor.getString(0);
		cursor.close();
		return id;
	}

	/**
	 * pubDate is always DAY, so every comment row shows the same date; commenterId is "u_" plus
	 * the name.
	 */
	private void insertComment(String commentId, String postId, String name, String message, int likes) {
		ContentValues values = new ContentValues();
		values.put("commentId", commentId);
		values.put("postId", postId);
		values.put("message", message);
		values.put("pubDate", DAY);
		values.put("likes", likes);
		values.put("commenterId", "u_" + name);
		values.put("commenterName", name);
		app.getContentResolver().insert(FurryArcherContentProvider.commentsUri, values);
	}

	/**
	 * The share flag decides whether the post screen opens its share dialog on its own.
	 */
	private SinglePaneNewsActivity openPost(String id, String postId, boolean share) {
		Intent intent = new Intent(app, SinglePaneNewsActivity.class).putExtra("_id", id).putExtra("postId", postId)
				.putExtra("share", share);
		return show(Robolectric.buildActivity(SinglePaneNewsActivity.class, intent));
	}

	/**
	 * Started as the platform does, with the first layout before the loaded row is handed over: the
	 * header views of the lists (HoloEverywhere ListView keeps its own header list) are found and
	 * sized only once laid out. Robolectric would hand the row over first.
	 */
	private static SinglePaneNewsActivity show(ActivityController<SinglePaneNewsActivity> controller) {
		// The controller is stopped short of visible(), so the content can be laid out before the
		// loaded row reaches the screen.
		controller.create().start().postCreate(null).resume();
		View content = controller.get().findViewById(android.R.id.content);
		content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		// A fixed 480 by 800 layout gives the list headers real sizes before visible() lets the
		// row through.
		content.layout(0, 0, 480, 800);
		return controller.visible().get();
	}

	private static void assertOpensPost(Intent intent, String id, String postId) {
		assertEquals(SinglePaneNewsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getStringExtra("_id"));
		assertEquals(postId, intent.getStringExtra("postId"));
	}

	private void setOnline(boolean online) {
		// Only the mobile network is replaced; the broadcast lets registered receivers react, and
		// Host.idle runs after it before the caller checks.
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.idle();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** CursorLoaders and the image loader work on background threads: let them deliver. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 150 tries of 20 ms give about three seconds.
		waitFor(150, done);
	}

	private static void waitFor(int tries, BooleanSupplier done) throws InterruptedException {
		// Stops early once the condition holds; it never fails on timeout, so callers assert
		// afterwards. A condition that is always false, as in the share test, simply runs every
		// try: 10 tries take about 200 ms.
		for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			Host.idle();
		}
	}
}

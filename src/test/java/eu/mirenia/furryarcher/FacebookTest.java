/*
 * Drives the app's Facebook features end to end under Robolectric. setUp starts a loopback HTTP
 * server for pictures and article pages, and a Graph server through GraphHttps, seeded with two
 * users, a photo and one page post carrying a comment. Each test stores rows through the content
 * provider, opens a screen with show, acts through menu items, dialogs and clicks, and plays the
 * login screen with signIn. await and idle poll the main looper with short sleeps, because network
 * answers arrive on other threads. tearDown stops both servers and clears the active session and
 * its cached token.
 */
package eu.mirenia.furryarcher;

import static eu.mirenia.furryarcher.content.FurryArcherContentProvider.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.aldanix.mediacafe.Host;
import com.facebook.*;
import com.sun.net.httpserver.HttpServer;

import eu.mirenia.furryarcher.facebook.FacebookSession;
import eu.mirenia.furryarcher.feed.FeedItem;
import eu.mirenia.furryarcher.feeder.FacebookFeeder;
import eu.mirenia.furryarcher.service.FurryArcherSyncService;
import eu.mirenia.furryarcher.view.CommentRow;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.graph.GraphHttps;
import stubs.graph.GraphServer;

/** Facebook: login, likes, comments, comment rows, comment sync, FacebookFeeder, against the Graph stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	/**
	 * READ is the permission set of a plain login. PUBLISH adds the two publish permissions that a
	 * like or comment asks for.
	 */
	static final String[] READ = { "public_profile" }, PUBLISH = { "public_profile", "publish_actions", "publish_stream" };
	/**
	 * Base64 image bytes that the web server returns for every path ending in .png.
	 */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
	Application app;
	ContentResolver resolver;
	GraphServer graph;
	HttpServer web;
	String site, page;
	/**
	 * Paths requested from the web server, in order, so a test can check which picture was
	 * fetched.
	 */
	final List<String> served = new ArrayList<String>();
	/**
	 * Number of sign-ins that granted permissions so far. Each one issues token<n+1>, so token
	 * names never repeat within a test.
	 */
	int tokens;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		resolver = app.getContentResolver();
		shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET); // as installing grants it
		web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // pictures and articles on loopback
		// Every path gets a 200 answer: .png paths get the image, and any other path gets the text
		// of page. page must therefore be set before a non-image path is requested.
		web.createContext("/", ex -> {
			served.add(ex.getRequestURI().getPath());
			byte[] body = ex.getRequestURI().getPath().endsWith(".png") ? Base64.decode(PNG, 0) : page.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		web.start();
		// Port 0 let the system choose a free port, so site is built from the port actually bound.
		site = "http://127.0.0.1:" + web.getAddress().getPort() + "/";
		graph = GraphHttps.start(app.getString(R.string.facebook_app_id));
		graph.setUser("u1", "Ann", site + "ann.png");
		graph.addUser("u2", "Bob", site + "bob.png");
		// The photo lists a 2048-wide and a 960-wide image. likePost expects ph1.png, the 960 one,
		// to be fetched for the screen, while feederReadsPageAndPost expects big.png as the feed
		// item's imageUrl.
		graph.addPhoto(json("{'id':'ph1','source':'" + site + "big.png','images':[{'width':2048,'height':1536,'source':'" + site
				+ "big.png'},{'width':960,'height':720,'source':'" + site + "ph1.png'}]}"));
		// page_1 is a link post with one comment, c1 from u2. The login test expects that comment
		// in the list.
		graph.addPost("page", post("page_1", "page", "link", 1, "'name':'Menu','message':'New menu','comments':{'data':[" + comment("c1", "u2", "hi") + "]}"));
	}

	@After
	public void tearDown() {
		GraphHttps.stop(graph);
		web.stop(0);
		Session.setActiveSession(null);
		new Session(app).closeAndClearTokenInformation(); // the SDK caches tokens with the first test's Application
	}

	/** Login from the comments' button: refused, the session is reset and a dialog tells; signed in, profile and comments come. */
	@Test
	public void loginRefusedThenSignedIn() throws Exception {
		// The stored row counts one comment. The screen is opened while logged out.
		news("page_1", 1, null);
		SinglePaneNewsActivity post = post("page_1");
		FacebookSession facebook = ArcherApplication.getInstance().getFacebookSession();
		Session first = facebook.getSession();
		View button = post.findViewById(ViewIds.content_header_fb_btn);
		while (shadowOf(app).getNextStartedService() != null) ; // those of the app's start
		// First click: signIn with no permissions answers with a refusal.
		button.performClick();
		signIn(post);
		// A refusal closes the old session and puts a new one in the CREATED state, so the next
		// click can log in again.
		assertTrue(first.isClosed());
		assertEquals(SessionState.CREATED, facebook.getSession().getState());
		dialog(StringIds.login_failed_title, StringIds.failed_to_login_msg).dismiss();

		button.performClick();
		signIn(post, READ);
		SharedPreferences prefs = app.getSharedPreferences(".furryarcher", 0);
		// The profile fields are written after login completes, so the test waits for user_photo
		// before reading all three.
		await(() -> prefs.contains("user_photo"));
		assertEquals("u1 Ann " + site + "ann.png", prefs.getString("user_facebook_id", null) + " " + prefs.getString("user_name", null) + " "
				+ prefs.getString("user_photo", null));
		assertEquals(View.GONE, button.getVisibility());
		Intent sync = shadowOf(app).peekNextStartedService();
		// Class name and extra are joined into one string, so both are checked at once: the login
		// must queue the sync service with syncNews false. The default passed here is true, so a
		// missing extra fails the check.
		assertEquals(FurryArcherSyncService.class.getName() + false, sync.getComponent().getClassName() + sync.getBooleanExtra("syncNews", true));
		Host.runStartedServices();
		// Running that sync stores c1 with its commenter's name and picture taken from the Graph
		// user u2.
		assertEquals("[Bob " + site + "bob.png]", column("page_1", "commenterName || ' ' || commenterPicture").toString());
		await(() -> listed(post, "hi"));

		Session.setActiveSession(null); // the next start reopens the cached token
		app.onCreate();
		Session reopened = ArcherApplication.getInstance().getFacebookSession().getSession();
		// The permissions equal READ exactly, which shows the cached token from this login was
		// reused and no new login took place.
		assertTrue(reopened.isOpened() && reopened.getPermissions().equals(Arrays.asList(READ)));
	}

	/** Like: logged out, login first, then publish permission, then the like; state read back; an error answer is shown. */
	@Test
	public void likePost() throws Exception {
		// The stored post names photo ph1, so the screen fetches its picture through the Graph.
		Uri row = Uri.withAppendedPath(newsUri, news("page_1", 1, "ph1"));
		SinglePaneNewsActivity post = post("page_1");
		// facebook://ph1 is read through the Graph: the narrowest image wider than the screen
		await(() -> post.findViewById(R.id.toasty_news_img_post).getVisibility() == View.VISIBLE);
		assertTrue(served.contains("/ph1.png"));
		loggedOutSelect(post, R.id.menu_like);
		await(() -> "1".equals(one(row, "likedByUser")));
		// The stored likes go from 3 to 4, and the Graph records u1 as the only liker.
		assertEquals("4 [u1]", one(row, "likes") + " " + graph.likesOf("page_1"));
		assertStarOn(post);
		idle(20);
		// The query count is taken after a first wait, so an equal count after the second wait
		// shows the like state is not asked for repeatedly.
		int asked = graph.fqlQueries();
		idle(20); // the open screen doesn't ask the Graph again and again
		assertEquals(asked, graph.fqlQueries());

		// Resetting the stored flag shows that the next screen reads the like state back from the
		// Graph, not from the row.
		resolver.update(row, values("likedByUser", "0"), null, null);
		SinglePaneNewsActivity again = post("page_1");
		await(() -> "1".equals(one(row, "likedByUser")));
		assertStarOn(again);

		// gone_1 is stored only in the provider, so the like request fails. The session already
		// holds publish permission, so select alone sends the request, the error dialog appears,
		// and the stored flag stays 0.
		Uri gone = Uri.withAppendedPath(newsUri, news("gone_1", 0, null));
		select(post("gone_1"), R.id.menu_like);
		dialog(StringIds.error_title, StringIds.error_riesed_msg);
		assertEquals("0", one(gone, "likedByUser"));
	}

	/** Comment: the dialog's text is posted, stored and listed. */
	@Test
	public void commentOnPost() throws Exception {
		news("page_1", 1, null);
		SinglePaneNewsActivity post = post("page_1");
		// The comment item goes through the same login and publish-permission steps as a like
		// before its dialog opens.
		loggedOutSelect(post, R.id.menu_comment);
		comment(post, "page_1", "Great coffee");
		// Only the new comment is stored, with the signed-in user's name. The seeded c1 exists
		// only in the Graph.
		assertEquals("[Great coffee Ann]", column("page_1", "message || ' ' || commenterName").toString());
		await(() -> listed(post, "Great coffee"));
	}

	/** Two-pane post: like after publish permission (item hidden), then a comment. */
	@Test
	public void twoPaneLikeAndComment() throws Exception {
		// TwoPaneNewsActivity takes the row id and postId as extras, the same as the single-pane
		// screen.
		String id = news("page_1", 1, null);
		TwoPaneNewsActivity two = show(Robolectric.buildActivity(TwoPaneNewsActivity.class,
				new Intent(app, TwoPaneNewsActivity.class).putExtra("_id", id).putExtra("postId", "page_1")));
		// Waits until the action bar's menu exists and holds the like item before selecting it.
		await(() -> item(two, R.id.menu_like) != null);
		loggedOutSelect(two, R.id.menu_like);
		Uri row = Uri.withAppendedPath(newsUri, id);
		await(() -> "1".equals(one(row, "likedByUser")));
		assertEquals("4 [u1]", one(row, "likes") + " " + graph.likesOf("page_1"));
		// After a like, this screen hides the item; the star is not checked here.
		assertFalse(item(two, R.id.menu_like).isVisible());
		// Publish permission is already granted, so the comment needs no further sign-in.
		select(two, R.id.menu_comment);
		comment(two, "page_1", "Nice");
	}

	/** Full-screen photo: like (count + 1, star), comment, and the like state read back. */
	@Test
	public void galleryPhotoLikeAndComment() throws Exception {
		// ph1 starts at 2 likes, not liked, in album a1.
		resolver.insert(photosUri, values("photo_id", "ph1", "album_id", "a1", "name", "Morning", "picture", site + "ph1.png",
				"likes", "2", "likedByUser", "0", "date_created", "1"));
		Intent intent = new Intent(app, FullScreenGalleryActivity.class).putExtra("album_id", "a1").putExtra("gallery_name", "Terrace");
		FullScreenGalleryActivity gallery = show(Robolectric.buildActivity(FullScreenGalleryActivity.class, intent));
		loggedOutSelect(gallery, R.id.menu_like);
		// albumPhotosUri with the album id appended selects that album's photos. column orders
		// them by _id.
		Uri photos = Uri.withAppendedPath(albumPhotosUri, "a1");
		// The like raises the stored count from 2 to 3 and sets likedByUser to 1.
		await(() -> "3".equals(one(photos, "likes")));
		assertEquals("1 [u1]", one(photos, "likedByUser") + " " + graph.likesOf("ph1"));
		assertStarOn(gallery);
		select(gallery, R.id.menu_comment);
		comment(gallery, "ph1", "Lovely");

		resolver.update(photos, values("likedByUser", "0"), null, null);
		FullScreenGalleryActivity again = show(Robolectric.buildActivity(FullScreenGalleryActivity.class, intent));
		await(() -> "1".equals(one(photos, "likedByUser")));
		assertStarOn(again);

		// a like answered after a swipe counts for the photo that was liked, not the one on screen
		graph.addPhoto(json("{'id':'ph2'}"));
		// ph2 starts at 5 likes, and imagePosition 1 opens the gallery on it.
		resolver.insert(photosUri, values("photo_id", "ph2", "album_id", "a1", "name", "Noon", "picture", site + "ph1.png", "likes", "5",
				"likedByUser", "0", "date_created", "2"));
		FullScreenGalleryActivity second = show(Robolectric.buildActivity(FullScreenGalleryActivity.class, new Intent(intent).putExtra("imagePosition", 1)));
		// Waits until the pager shows ph2 and its unliked state has loaded, so the like is aimed
		// at ph2.
		await(() -> second.pager.getCurrentItem() == 1 && !second.currentPhotoLiked);
		// The like is fired, and the pager is moved back to ph1 before the answer is handled.
		find(second.getWindow().getDecorView(), ActionMenuView.class).getMenu().performIdentifierAction(R.id.menu_like, 0);
		second.pager.setCurrentItem(0, false);
		// The Graph's like lands on ph2 and its stored count becomes 6, while ph1 keeps 3. The
		// list [3, 6] is in _id order.
		await(() -> graph.likesOf("ph2").size() == 1 && "[3, 6]".equals(column(photos, "likes", null).toString()));
	}

	/** Comment row: the picture opens the profile (app when resolvable, else web); liking logs in first, then counts. */
	@Test
	public void commentRowLikeAndProfile() throws Exception {
		news("page_1", 1, null);
		// A stored comment c1 from u2 with no likes, for the comment row to bind.
		resolver.insert(commentsUri, values("commentId", "c1", "postId", "page_1", "message", "hi", "pubDate", "1388574000000",
				"likes", "0", "likedByUser", "0", "commenterId", "u2", "commenterName", "Bob"));
		SinglePaneNewsActivity post = post("page_1");
		await(() -> find(post.getWindow().getDecorView(), CommentRow.class) != null);
		CommentRow row = find(post.getWindow().getDecorView(), CommentRow.class);
		row.findViewById(ViewIds.comment_row_img).performClick();
		assertEquals("http://www.facebook.com/u2", shadowOf(post).getNextStartedActivity().getDataString());
		shadowOf(post.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/u2")), new ResolveInfo());
		row.findViewById(ViewIds.comment_row_img).performClick();
		assertEquals("fb://profile/u2", shadowOf(post).getNextStartedActivity().getDataString());

		// Logged out, liking a comment needs the read login first and then publish permission.
		row.findViewById(ViewIds.comment_row_txt_like).performClick();
		signIn(post, READ);
		signIn(post, PUBLISH);
		// likes and likedByUser both become 1 in the stored comment.
		await(() -> "[1 1]".equals(column("page_1", "likes || ' ' || likedByUser").toString()));
		assertEquals(Arrays.asList("u1"), graph.likesOf("c1"));
		assertEquals(View.GONE, row.findViewById(ViewIds.comment_row_txt_like).getVisibility());
		assertEquals("1", ((TextView) row.findViewById(ViewIds.comment_row_txt_likes)).getText().toString());
		await(() -> { // once the list reloads, binding the rows again keeps the like
			// invalidateViews binds the visible rows again from the adapter, so the check reads
			// state that survives a rebind.
			post.newsFragment.getListView().invalidateViews();
			Host.idle();
			CommentRow bound = find(post.getWindow().getDecorView(), CommentRow.class);
			return bound.findViewById(ViewIds.comment_row_txt_like).getVisibility() == View.GONE
					&& "1".equals(((TextView) bound.findViewById(ViewIds.comment_row_txt_likes)).getText().toString());
		});
	}

	/** Comment sync: posts whose count grew get their 25 newest comments, with like counts and commenter pictures. */
	@Test
	public void commentSync() throws Exception {
		// The backend reports comment counts of 2 for page_1, 31 for page_2, 3 for page_3 and 1
		// for page_4.
		BackendServer backend = Host.startBackend(json("{'feeds':{'YOUR_FACEBOOK_PAGE_ID':[" + backendPost("page_1", 2) + ","
				+ backendPost("page_2", 31) + "," + backendPost("page_3", 3) + "," + backendPost("page_4", 1) + "]}}"));
		try {
			// page_1 and page_4 are stored with a count of 1 and an old comment, whose Graph copy
			// reads edited.
			for (String post : new String[] { "page_1", "page_4" }) {
				news(post, 1, null);
				resolver.insert(commentsUri, values("commentId", post + "c", "postId", post, "message", "old", "pubDate", "1"));
				graph.addComment(post, json(comment(post + "c", "u1", "edited")));
			}
			for (int i = 2; i <= 4; i++) graph.addPost("page", post("page_" + i, "page", "link", 1, ""));
			// page_2 gets 31 comments in the Graph. The last one, p2c31, is liked by u1.
			for (int i = 1; i <= 30; i++) graph.addComment("page_2", json(comment("p2c" + i, "u2", "m" + i)));
			graph.addComment("page_2", json(comment("p2c31", "u2", "m31")).put("likes", json("{'data':[{'id':'u1'}]}")));
			for (int i = 1; i <= 3; i++) graph.addComment("page_3", json(comment("p3c" + i, "u1", "m" + i)));
			openSession(READ);
			app.startService(new Intent(app, FurryArcherSyncService.class).putExtra("syncGalleries", false));
			Host.runStartedServices();
		} finally {
			backend.stop();
		}
		// page_1's count grew from 1 to 2, so its old comment takes the Graph's edited text, and
		// c1 from setUp is added.
		assertEquals("[edited, hi]", column("page_1", "message").toString());
		List<String> newest = column("page_2", "commentId");
		// Of 31 comments, only the 25 newest are kept. 31 - 25 = 6 are dropped, so the list runs
		// from p2c7 to p2c31 in _id order.
		assertEquals("25 p2c7 p2c31", newest.size() + " " + newest.get(0) + " " + newest.get(24));
		// p2c31 stores 1 like and likedByUser 1, because its liker u1 is the session user,
		// together with the commenter's name and picture from the Graph user.
		assertEquals("1 1 Bob " + site + "bob.png", column("page_2", "likes || ' ' || likedByUser || ' ' || commenterName || ' ' || "
				+ "commenterPicture").get(24));
		// page_3 is stored only by this sync, from the backend feed, and all three of its comments
		// are fetched.
		assertEquals("[m1, m2, m3]", column("page_3", "message").toString());
		// page_4's count stayed at 1, so its comments are not fetched again and old remains.
		assertEquals("[old]", column("page_4", "message").toString());
	}

	/** FacebookFeeder: the page's own link and photo posts (photo content scraped from its link), a single post; queryLike. */
	@Test
	public void feederReadsPageAndPost() throws Exception {
		// The article the web server returns for the photo post's link. The feeder scrapes it into
		// the item's content.
		page = "<html><body><h1>Fresh bread</h1><p>Our bakers start at four every morning, and every loaf is made from flour milled nearby, "
				+ "with nothing added but water, salt and time.</p></body></html>";
		// A photo post from the page whose message ends in a link, with object ph1 and two likes,
		// one of them from u1.
		graph.addPost("page", post("page_2", "page", "photo", 2, "'message':'Fresh bread " + site + "bread','object_id':'ph1',"
				+ "'likes':{'data':[{'id':'u1'},{'id':'u2'}]}"));
		// page_3 is a status post, and page_4 below comes from u2, not from the page. Neither is
		// among the two items expected below.
		graph.addPost("page", post("page_3", "page", "status", 3, "'message':'Open'"));
		graph.addPost("page", post("page_4", "u2", "link", 4, "'message':'Mine'"));
		graph.addPost("page", post("page_5", "page", "photo", 5, "'object_id':'ph1'"));
		FacebookSession facebook = ArcherApplication.getInstance().getFacebookSession();
		assertTrue(new FacebookFeeder("page").getItems().isEmpty()); // no open session: no request
		openSession(READ);
		List<FeedItem> items = new FacebookFeeder("page").getItems();
		// Of page_1 to page_5, only page_2 and page_1 come back, with page_2 first.
		assertEquals(2, items.size());
		FeedItem photo = items.get(0), link = items.get(1);
		// The link is cut out of the message, which leaves the description with a trailing space.
		// imageUrl is big.png, the 2048-wide image.
		assertEquals("page_2|" + site + "bread|Fresh bread |" + site + "big.png|2|true", photo.postId + "|" + photo.link + "|"
				+ photo.description + "|" + photo.imageUrl + "|" + photo.likesCount + "|" + photo.likedByUser);
		assertTrue(photo.content, photo.content.contains("every loaf is made from flour milled nearby"));
		// A link post takes its title from the name field. commentsCount counts the one comment
		// seeded in setUp.
		assertEquals("page_1|Menu|false|1|1388566800000", link.postId + "|" + link.title + "|" + link.likedByUser + "|"
				+ link.commentsCount + "|" + link.pubDate);
		assertEquals("Mine", new FacebookFeeder("page_4").getItems().get(0).description); // a post: no owner filter
		graph.addPost("page", post("page_6", "page", "photo", 6, "'message':'Gone','object_id':'nope'"));
		// page_6 names an object the Graph does not have, yet its post is still returned, which
		// raises the count from 2 to 3.
		assertEquals(3, new FacebookFeeder("page").getItems().size()); // a photo the Graph can't give keeps its post, with no picture

		// queryLike: true only for one row; object_id does not name posts; an error reads as false
		assertTrue(facebook.isPostLiked("page_2", "u1"));
		assertFalse(facebook.isPostLiked("page_1", "u1"));
		assertFalse(facebook.isObjectLiked("page_2", "u1"));
		// An access token the Graph does not know makes the query fail, and isPostLiked reports
		// that as false.
		Session.openActiveSessionWithAccessToken(app, AccessToken.createFromExistingAccessToken("expired", null, null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, Arrays.asList(READ)), null);
		assertFalse(facebook.isPostLiked("page_2", "u1"));
	}

	/** An open session for a token the Graph knows, as a cached login leaves it. */
	void openSession(String... permissions) throws Exception {
		// The Graph must know the token before the session uses it; otherwise its requests fail.
		graph.addToken("tok", permissions);
		Session.openActiveSessionWithAccessToken(app, AccessToken.createFromExistingAccessToken("tok", null, null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, Arrays.asList(permissions)), null);
		Host.idle();
	}

	/** Plays the sign-in page in the LoginActivity the app started: a new token for the permissions (granted to all the user's tokens), or a refusal. */
	void signIn(Activity activity, String... permissions) throws Exception {
		// The app starts LoginActivity for a result, so this waits until that has happened.
		await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, started.intent);
		// The calling package is set before setup, so the login activity sees the app as its
		// caller.
		shadowOf(login.get()).setCallingPackage(app.getPackageName());
		login.setup();
		// The sign-in page is a WebView inside the latest dialog.
		WebView web = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
		// The default answer is a refusal. Only a call that passes permissions replaces it.
		String answer = "?error=access_denied&error_reason=user_denied";
		if (permissions.length > 0) {
			// Every token issued so far, plus the new one, gets these permissions, so earlier
			// tokens gain them too. With tokens at 1, the loop adds token1 and token2, and the
			// answer names token2.
			for (int i = 1; i <= tokens + 1; i++) graph.addToken("token" + i, permissions);
			answer = "#access_token=token" + ++tokens + "&expires_in=5183999&granted_scopes=" + TextUtils.join(",", permissions);
		}
		// The redirect URL is handed to the WebViewClient as if the page had navigated there.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fbconnect://success" + answer);
		await(() -> login.get().isFinishing());
		// The login activity's result code and intent are delivered back to the calling activity.
		shadowOf(activity).receiveResult(started.intent, shadowOf(login.get()).getResultCode(), shadowOf(login.get()).getResultIntent());
		Host.idle();
	}

	/** Logged out, a like or comment asks for login, then for the publish permissions, then goes on. */
	void loggedOutSelect(Activity activity, int item) throws Exception {
		select(activity, item);
		signIn(activity, READ);
		signIn(activity, PUBLISH);
	}

	/** Types into the comment dialog and taps comment_ok: the Graph gets it, the provider stores it under its id. */
	void comment(Activity activity, String postId, String message) throws Exception {
		// Waits until the dialog is actually shown, not just created.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView(), EditText.class).setText(message);
		assertEquals(app.getString(StringIds.comment_ok_msg), dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		await(() -> column(postId, "message").contains(message));
		// The last comment the Graph received is the one just sent. Its id must match the stored
		// commentId, and its parent_id must be the post.
		JSONObject posted = graph.commentsPosted().get(graph.commentsPosted().size() - 1);
		assertTrue(column(postId, "commentId || ' ' || message").contains(posted.getString("id") + " " + message));
		assertEquals(postId, posted.getString("parent_id"));
	}

	/** Taps a menu item as the action bar's menu does. */
	static void select(Activity activity, int id) {
		// performIdentifierAction runs the item's handler as a tap would. The 0 passes no flags.
		find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu().performIdentifierAction(id, 0);
		Host.idle();
	}

	static MenuItem item(Activity activity, int id) {
		ActionMenuView menu = find(activity.getWindow().getDecorView(), ActionMenuView.class);
		// Returns null while the action bar has no menu view, so await can poll until it appears.
		return menu == null ? null : menu.getMenu().findItem(id);
	}

	/** The like item shows the star once the screen's own like state arrives (it is set after the stored one). */
	static void assertStarOn(Activity activity) throws Exception {
		await(() -> shadowOf(item(activity, R.id.menu_like).getIcon()).getCreatedFromResId() == R.drawable.ab_star_on);
	}

	/** The dialog on screen, once it shows the title and the message. */
	Dialog dialog(int title, int message) throws Exception {
		// shows counts the title and message among the shown TextViews, so 2 means both are on
		// screen.
		await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title, message) == 2);
		return ShadowDialog.getLatestDialog();
	}

	int shows(View v, int... texts) {
		int found = 0;
		for (int text : texts) found += v instanceof TextView && app.getString(text).equals(((TextView) v).getText().toString()) && v.isShown() ? 1 : 0;
		// Children are searched recursively and their counts added to this view's count.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found += shows(((ViewGroup) v).getChildAt(i), texts);
		return found;
	}

	/** The post's comment list holds the message. */
	static boolean listed(SinglePaneNewsActivity post, String message) {
		ListAdapter rows = post.newsFragment.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			Cursor row = (Cursor) rows.getItem(i);
			if (row != null && message.equals(row.getString(row.getColumnIndex("message")))) return true;
		}
		return false;
	}

	static <T extends View> T find(View v, Class<T> type) {
		T found = type.isInstance(v) ? type.cast(v) : null;
		// Depth-first: the view itself is checked before its children, and the search stops at the
		// first match.
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = find(((ViewGroup) v).getChildAt(i), type);
		return found;
	}

	/** Idles the main looper, with short sleeps for other threads, until the condition holds. */
	static void await(Callable<Boolean> condition) throws Exception {
		// Up to 500 rounds of about 20 ms each, roughly 10 seconds. The final assertion fails the
		// test if the condition still does not hold.
		for (int i = 0; i < 500 && !condition.call(); i++) idle(1);
		assertTrue(condition.call());
	}

	static void idle(int times) throws Exception {
		for (int i = 0; i < times; i++) {
			// The sleep lets background threads, such as those handling network answers, post to
			// the main looper before it is idled.
			Thread.sleep(20);
			Host.idle();
		}
	}

	/** Started as the platform does, laid out before the loaded row arrives. */
	static <T extends Activity> T show(ActivityController<T> controller) {
		// postCreate runs between start and resume, in the order the platform uses. Measuring
		// before visible gives the views a 480x800 size before any data arrives.
		controller.create().start().postCreate(null).resume();
		View content = controller.get().findViewById(android.R.id.content);
		int exactly = View.MeasureSpec.EXACTLY;
		content.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(800, exactly));
		content.layout(0, 0, 480, 800);
		controller.visible();
		Host.idle();
		return controller.get();
	}

	SinglePaneNewsActivity post(String postId) {
		// The row id is looked up by postId, so the post must be stored with news first; otherwise
		// get(0) throws.
		return show(Robolectric.buildActivity(SinglePaneNewsActivity.class, new Intent(app, SinglePaneNewsActivity.class)
				.putExtra("_id", column(newsUri, "_id", postId).get(0)).putExtra("postId", postId)));
	}

	/** A post stored as the news sync leaves it; returns its row id. */
	String news(String postId, int comments, String pictureId) {
		// likes starts at 3, so a like reads back as 4. A null pictureId is stored as null,
		// meaning no picture.
		resolver.insert(newsUri, values("postId", postId, "source", "www.facebook.com", "title", "Menu", "description", "New menu", "type", "LINK",
				"content", "<p>New menu</p>", "pubDate", "1", "likes", "3", "commentsCount", "" + comments, "likedByUser", "0", "picture_id", pictureId));
		return column(newsUri, "_id", postId).get(0);
	}

	String one(Uri uri, String column) {
		return column(uri, column, null).get(0);
	}

	/** Values of a column (or expression) of the comments stored for the post. */
	List<String> column(String postId, String column) {
		// The comments Uri with the post id appended already selects that post's comments, so no
		// selection is passed.
		return column(comments(postId), column, null);
	}

	List<String> column(Uri uri, String column, String postId) {
		List<String> values = new ArrayList<String>();
		// With a postId, rows are filtered by postId=?. Results come in _id order, so lists
		// compare in insertion order.
		Cursor c = resolver.query(uri, new String[] { column }, postId == null ? null : "postId=?", postId == null ? null : new String[] { postId }, "_id");
		while (c.moveToNext()) values.add(c.getString(0));
		c.close();
		return values;
	}

	static Uri comments(String postId) {
		return Uri.withAppendedPath(commentsUri, postId);
	}

	static ContentValues values(String... pairs) {
		ContentValues v = new ContentValues();
		// pairs alternates key and value. An odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) v.put(pairs[i], pairs[i + 1]);
		return v;
	}

	static JSONObject post(String id, String from, String type, int day, String fields) throws Exception {
		// day becomes the single day digit of created_time, so only 1 to 9 give a valid time, and
		// a higher day means a later post.
		return json("{'id':'" + id + "','from':{'id':'" + from + "'},'type':'" + type + "','created_time':'2014-01-0" + day
				+ "T09:00:00+0000','link':'http://a.test/'" + (fields.isEmpty() ? "" : "," + fields) + "}");
	}

	static String backendPost(String id, int comments) {
		// created_time here is Unix time in seconds, given as a string, unlike the ISO form used
		// in Graph posts.
		return "{'id':'" + id + "','post_id':'" + id + "','permalink':'l','created_time':'1400000000','likes_count':0,'comments_count':"
				+ comments + ",'type':'link','title':'T','message':'m'}";
	}

	static String comment(String id, String from, String message) {
		return "{'id':'" + id + "','message':'" + message + "','created_time':'2014-01-01T11:00:00+0000','from':{'id':'" + from
				+ "','name':'" + (from.equals("u1") ? "Ann" : "Bob") + "'}}";
	}

	/**
	 * org.json accepts single-quoted strings, so the JSON can be written inside Java strings
	 * without escapes.
	 */
	static JSONObject json(String text) throws Exception {
		return new JSONObject(text);
	}
}

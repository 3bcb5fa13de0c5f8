/*
 * Robolectric tests that seed a stub backend with two albums and their photos, run the sync
 * service once so the app stores them, and then walk the album list, the album grid and the
 * full-screen pager. Each screen is built from the intent the previous one would send, and next
 * checks the intent it starts in turn. Pictures load asynchronously, so checks on loaded images
 * poll with await, which idles the main looper between tries. The backend lives in a field so
 * stopBackend can shut it down after every test, failed ones included.
 */
package eu.mirenia.furryarcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanix.mediacafe.Host;
import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.ImageLoader;

import eu.mirenia.furryarcher.service.FurryArcherSyncService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.BackendServer;

/** Galleries, full-screen photos (without the Graph's like / comment parts) and image schemes. */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {
	/**
	 * Page id under which syncGalleries registers both albums.
	 */
	private static final String PAGE = "YOUR_FACEBOOK_PAGE_ID";
	/**
	 * Set only by syncGalleries, so it stays null in a test that never syncs.
	 */
	private BackendServer backend;

	@After
	public void stopBackend() {
		// The null check covers tests that never started a backend.
		if (backend != null) backend.stop();
	}

	/**
	 * The backend holds album a_1 "Terrace" with photos ph_1..ph_3 and the newer a_2 "Kitchen" (its cover missing) with
	 * the given pictures (names without a scheme are the backend's); a gallery sync stores them as the app's sync does.
	 */
	private void syncGalleries(String... kitchenPictures) throws Exception {
		// A new backend per call, started from an empty JSON object, so albums from one test never
		// reach another.
		backend = Host.startBackend(new JSONObject());
		backend.addAlbum(PAGE, album("a_1", "Terrace", 1699000000, backend.getUrl() + "images/terrace.png"));
		// Kitchen's created time, 1699500000, is later than Terrace's 1699000000, so a
		// newest-first list puts Kitchen at row 0 and Terrace at row 1. Its cover, none.png, is
		// the one the tests expect to fail and show no_connection.
		backend.addAlbum(PAGE, album("a_2", "Kitchen", 1699500000, backend.getUrl() + "images/none.png"));
		// Terrace gets ph_1..ph_3, created 1699000001..1699000003. Only ph_2 uses coffee.png; the
		// others reuse terrace.png.
		for (int i = 1; i <= 3; i++) {
			backend.addPhoto("a_1", photo("ph_" + i, "a_1", 1699000000 + i, backend.getUrl() + (i == 2 ? "images/coffee.png" : "images/terrace.png")));
		}
		for (int i = 0; i < kitchenPictures.length; i++) {
			// A value containing "://" is a full URI and is used as is; any other is resolved
			// against the backend, e.g. "images/none.png" becomes backend.getUrl() +
			// "images/none.png".
			String picture = kitchenPictures[i].contains("://") ? kitchenPictures[i] : backend.getUrl() + kitchenPictures[i];
			// Kitchen photos are k_0, k_1 and so on, created one second apart from 1699500001 in
			// argument order.
			backend.addPhoto("a_2", photo("k_" + i, "a_2", 1699500001 + i, picture));
		}
		// Both extras are false, so the run syncs only the galleries.
		RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), FurryArcherSyncService.class)
				.putExtra("syncNews", false).putExtra("syncComments", false));
		// Runs the service started above, so the albums are stored before any screen opens.
		Host.runStartedServices();
	}

	private static JSONObject album(String id, String name, long created, String cover) throws Exception {
		// count is fixed at 1 whatever the photo count. created_time goes out as a string through
		// "" + created.
		return new JSONObject().put("id", id).put("name", name).put("count", 1).put("created_time", "" + created)
				.put("picture", cover).put("likes", 0).put("comments", 0).put("description", "");
	}

	/**
	 * name is set to the id, so a photo's title equals its id, e.g. "ph_3".
	 */
	private static JSONObject photo(String id, String album, long created, String picture) throws Exception {
		return new JSONObject().put("id", id).put("album_id", album).put("name", id).put("created_time", "" + created)
				.put("picture", picture).put("likes", 0).put("comments", 0);
	}

	/**
	 * Tries up to 200 times with a 20 ms sleep and a looper idle each time, about 4 s, then checks
	 * once more so a timeout fails as "timed out".
	 */
	private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(20);
			Host.idle();
		}
		assertTrue("timed out", done.call());
	}

	/**
	 * Pops the next intent the activity started and checks its target class. If nothing was
	 * started, the intent is null and getComponent throws NullPointerException.
	 */
	private static Intent next(Activity activity, Class<?> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The sliding menu's galleries item opens the album list, newest first; a row opens its album. */
	@Test
	public void albumRowsOpenTheirAlbum() throws Exception {
		syncGalleries();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(ViewIds.slide_menu_lnr_galleries).performClick();
		// Built from the very intent the menu click started, extras included.
		final GalleriesActivity galleries = Robolectric.buildActivity(GalleriesActivity.class, next(home, GalleriesActivity.class)).setup().get();
		await(() -> galleries.feedList.getAdapter().getCount() == 2);
		// Position 1 is the older album, Terrace.
		final View row = galleries.feedList.getAdapter().getView(1, null, galleries.feedList);
		assertEquals("Terrace", ((TextView) row.findViewById(ViewIds.news_title)).getText().toString());
		assertEquals(DrawableResources.gallery_card_bg, shadowOf(row.findViewById(ViewIds.card).getBackground()).getCreatedFromResId());
		final View newest = galleries.feedList.getAdapter().getView(0, null, galleries.feedList);
		assertEquals("Kitchen", ((TextView) newest.findViewById(ViewIds.news_title)).getText().toString());
		// covers: a loaded one is shown, one that fails to load shows no_connection
		await(() -> ((ImageView) row.findViewById(ViewIds.news_image)).getDrawable() instanceof BitmapDrawable
				&& ((ImageView) newest.findViewById(ViewIds.news_image)).getDrawable() != null);
		// Kitchen's cover, none.png, fails to load, so its image comes from the no_connection
		// resource.
		assertEquals(DrawableResources.no_connection, shadowOf(((ImageView) newest.findViewById(ViewIds.news_image)).getDrawable()).getCreatedFromResId());
		// Position 1 with id 1 selects Terrace, which the next intent must carry as a_1.
		galleries.feedList.performItemClick(row, 1, 1);
		Intent album = next(galleries, GalleryDetailsActivity.class);
		assertEquals("a_1", album.getStringExtra("gallery_id"));
		assertEquals("Terrace", album.getStringExtra("gallery_name"));
	}

	/**
	 * Builds the grid from the intent a row click sends, with gallery_id and gallery_name extras.
	 */
	private static GalleryDetailsActivity openAlbum(String id, String name) {
		return Robolectric.buildActivity(GalleryDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), GalleryDetailsActivity.class)
				.putExtra("gallery_id", id).putExtra("gallery_name", name)).setup().get();
	}

	/** Two photos a row, the odd one's right cell hidden; a cell opens the full screen at its photo; home goes to the list. */
	@Test
	public void albumGridTwoPerRow() throws Exception {
		syncGalleries();
		final GalleryDetailsActivity grid = openAlbum("a_1", "Terrace");
		assertEquals("Terrace", grid.getSupportActionBar().getTitle());
		// Three photos at two per row give 2 rows.
		await(() -> grid.imageList.getAdapter().getCount() == 2);
		final View first = grid.imageList.getAdapter().getView(0, null, grid.imageList);
		View second = grid.imageList.getAdapter().getView(1, null, grid.imageList);
		assertEquals(View.VISIBLE, first.findViewById(ViewIds.right_cell).getVisibility());
		// Row 1 holds only ph_3. Its right cell is INVISIBLE rather than GONE, so it keeps its
		// space.
		assertEquals(View.INVISIBLE, second.findViewById(ViewIds.right_cell).getVisibility());
		// the loaded photos replace the spinners
		await(() -> first.findViewById(ViewIds.progress_right).getVisibility() == View.GONE
				&& first.findViewById(ViewIds.progress_left).getVisibility() == View.GONE);
		// photo_rigth is the layout's id as it stands.
		assertTrue(((ImageView) first.findViewById(ViewIds.photo_rigth)).getDrawable() instanceof BitmapDrawable);
		assertEquals(View.VISIBLE, first.findViewById(ViewIds.photo_rigth).getVisibility());

		// Row 1, left cell: position 1 * 2 + 0 = 2, i.e. ph_3.
		second.findViewById(ViewIds.left_cell).performClick();
		Intent photo = next(grid, FullScreenGalleryActivity.class);
		assertEquals(2, photo.getIntExtra("imagePosition", -1));
		assertEquals("a_1", photo.getStringExtra("album_id"));
		assertEquals("Terrace", photo.getStringExtra("gallery_name"));
		// Row 0, right cell: 0 * 2 + 1 = 1.
		first.findViewById(ViewIds.right_cell).performClick();
		assertEquals(1, next(grid, FullScreenGalleryActivity.class).getIntExtra("imagePosition", -1));

		shadowOf(grid).clickMenuItem(android.R.id.home);
		// Masks the flags so only CLEAR_TOP is compared.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(grid, GalleriesActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	/** The pager starts at the tapped photo, its title follows the page; share sends the photo on screen; home returns to the album. */
	@Test
	public void fullScreenPhotos() throws Exception {
		syncGalleries();
		// imagePosition 1 is ph_2, the second of three.
		final FullScreenGalleryActivity photos = Robolectric.buildActivity(FullScreenGalleryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FullScreenGalleryActivity.class).putExtra("imagePosition", 1)
						.putExtra("album_id", "a_1").putExtra("gallery_name", "Terrace")).setup().get();
		// Idles so the pager's current item and the title are set before the checks.
		Host.idle();
		assertEquals(1, photos.pager.getCurrentItem());
		// The title is the album name, then position + 1 over the count: 1 gives "2/3".
		assertEquals("Terrace - 2/3", photos.getSupportActionBar().getTitle());
		// every page's photo replaces its spinner once loaded
		await(() -> {
			for (int i = 0; i < photos.pager.getChildCount(); i++) {
				if (photos.pager.getChildAt(i).findViewById(ViewIds.progress).getVisibility() != View.GONE) return false;
			}
			// Any page whose spinner still shows returns false early; otherwise it is done once
			// all 3 pages exist.
			return photos.pager.getChildCount() == 3;
		});
		assertTrue(((ImageView) photos.pager.getChildAt(1).findViewById(ViewIds.photo)).getDrawable() instanceof BitmapDrawable);
		assertEquals(View.VISIBLE, photos.pager.getChildAt(1).findViewById(ViewIds.photo).getVisibility());
		// Moving to index 2 updates the title to "3/3".
		photos.pager.setCurrentItem(2);
		assertEquals("Terrace - 3/3", photos.getSupportActionBar().getTitle());

		// Registers one activity that accepts ACTION_SEND with text/plain, so the share chooser
		// lists exactly one entry.
		ComponentName target = new ComponentName("com.example.share", "com.example.share.Send");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addDataType("text/plain");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, send);
		shadowOf(photos).clickMenuItem(ViewIds.menu_share);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, dialog.getListView().getAdapter().getCount());
		shadowOf(dialog).clickOnItem(0);
		Intent shared = shadowOf(photos).getNextStartedActivity();
		assertEquals("com.example.share", shared.getPackage());
		// Page 2 is ph_3, whose picture is terrace.png, so the shared text begins with that URL.
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(backend.getUrl() + "images/terrace.png"));
		// The subject is the photo's name, which photo() sets to its id.
		assertEquals("ph_3", shared.getStringExtra(Intent.EXTRA_SUBJECT));

		shadowOf(photos).clickMenuItem(android.R.id.home);
		Intent album = next(photos, GalleryDetailsActivity.class);
		assertEquals("a_1", album.getStringExtra("gallery_id"));
		assertEquals("Terrace", album.getStringExtra("gallery_name"));
	}

	/** Left open: closing a resource's stream needs java.io opened to Robolectric on JDK 17 (UIL closes it quietly). */
	private static byte[] bytes(InputStream in) throws Exception {
		// Reads in 4096-byte chunks until read returns -1.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	/** The app's image loader reads android.resource, asset and http images (http tracked); a failed load shows no_connection. */
	@Test
	public void imageSchemes() throws Exception {
		// Three Kitchen photos follow: the resource as k_0, the asset as k_1 and the backend's
		// missing none.png as k_2. At two per row, row 0 holds k_0 and k_1, and row 1 holds k_2
		// alone.
		String resource = "android.resource://com.aldanix.mediacafe/" + DrawableResources.share_icon;
		String asset = "file:///android_asset/webkit/android-weberror.png";
		syncGalleries(resource, asset, "images/none.png");
		final GalleryDetailsActivity grid = openAlbum("a_2", "Kitchen");
		await(() -> grid.imageList.getAdapter().getCount() == 2);
		final View first = grid.imageList.getAdapter().getView(0, null, grid.imageList);
		final View second = grid.imageList.getAdapter().getView(1, null, grid.imageList);
		await(() -> first.findViewById(ViewIds.progress_right).getVisibility() == View.GONE
				&& first.findViewById(ViewIds.progress_left).getVisibility() == View.GONE
				&& second.findViewById(ViewIds.progress_left).getVisibility() == View.GONE);
		// Row 1 left is k_2, the failed load, so its bitmap was made from no_connection.
		Bitmap failed = ((BitmapDrawable) ((ImageView) second.findViewById(ViewIds.photo_left)).getDrawable()).getBitmap();
		assertEquals(DrawableResources.no_connection, shadowOf(failed).getCreatedFromResId());
		// Row 0 left is k_0, the android.resource image.
		Bitmap res = ((BitmapDrawable) ((ImageView) first.findViewById(ViewIds.photo_left)).getDrawable()).getBitmap();
		// the post screen's displayer, called as the image loader calls it
		SinglePaneNewsActivity post = Robolectric.buildActivity(SinglePaneNewsActivity.class).setup().get();
		Host.idle();
		ImageView header = (ImageView) post.findViewById(ViewIds.toasty_news_img_post);
		// Passes the already decoded bitmap straight in, skipping a second load.
		post.display(res, header);
		assertEquals(View.GONE, post.findViewById(ViewIds.content_header_progress).getVisibility());
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(res, ((BitmapDrawable) header.getDrawable()).getBitmap());

		// ArcherApplication's configuration: its downloader serves each scheme with the right bytes
		java.lang.reflect.Field field = ImageLoader.class.getDeclaredField("configuration");
		field.setAccessible(true);
		Object configuration = field.get(ImageLoader.getInstance());
		field = configuration.getClass().getDeclaredField("downloader");
		field.setAccessible(true);
		com.nostra13.universalimageloader.core.download.ImageDownloader downloader = (com.nostra13.universalimageloader.core.download.ImageDownloader) field.get(configuration);
		assertTrue(downloader instanceof eu.mirenia.furryarcher.util.UniversalImageDownloader);
		// Each scheme's bytes are checked against their source: the packaged resources archive,
		// the classpath asset and the test resource file.
		ZipFile apk = new ZipFile("target/resources.ap_");
		assertArrayEquals(bytes(apk.getInputStream(apk.getEntry("res/drawable/share_icon.png"))), bytes(downloader.getStream(resource, null)));
		apk.close();
		assertArrayEquals(bytes(getClass().getClassLoader().getResourceAsStream("assets/webkit/android-weberror.png")), bytes(downloader.getStream(asset, null)));
		// Clears earlier hits so the check below sees only this network download.
		EasyTracker.getTracker().clearHits();
		assertArrayEquals(Files.readAllBytes(new File("src/test/resources/start/images/coffee.png").toPath()),
				bytes(downloader.getStream(backend.getUrl() + "images/coffee.png", null)));
		assertTrue(EasyTracker.getTracker().getHits().contains("ImageDownloader/DownloadingImage/FromNetwork/1"));
	}
}

/*
 * Shows one news post on a single screen. onCreate reads the local row id, the remote post id and
 * one-shot flags from the intent extras, embeds a CommentsFragment for those ids, and starts a
 * cursor loader for the post row. When the row arrives, onLoadFinished caches the like state,
 * permalink, title and post type, binds the header views and refreshes the options menu, which may
 * then fire a pending auto-like. Menu actions check the network first; like and comment also check
 * the Facebook session and publish permissions before posting to the post's likes or comments
 * edge. Local state is written back through the content provider using newsId and postId, which
 * onCreate sets before the loader starts.
 */
package eu.mirenia.furryarcher;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.HttpMethod;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import eu.mirenia.furryarcher.database.FeedColumns;
import eu.mirenia.furryarcher.facebook.Comment;
import eu.mirenia.furryarcher.facebook.CommentTextListener;
import eu.mirenia.furryarcher.facebook.DialogUtils;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.feed.PostType;
import eu.mirenia.furryarcher.fragment.CommentsFragment;
import eu.mirenia.furryarcher.util.AnalyticsTracker;
import eu.mirenia.furryarcher.util.FacebookImages;
import eu.mirenia.furryarcher.util.NetworkUtils;
import eu.mirenia.furryarcher.util.ShareDialog;

import org.holoeverywhere.slidingmenu.SlidingMenu;
import org.holoeverywhere.widget.TextView;

public class SinglePaneNewsActivity extends BaseSlidingActivity
		implements
		LoaderCallbacks<Cursor>,
		BitmapDisplayer,
		CommentTextListener {

	/**
	 * Set on every onPrepareOptionsMenu call, so it holds the most recent menu passed in.
	 */
	Menu optionsMenu;

	/**
	 * Cached in memory and on disc, with this activity as the displayer, so display() runs for
	 * each loaded bitmap.
	 */
	protected DisplayImageOptions displayOptions;
	private String newsId, permalink, title;
	String postId;
	/**
	 * One-shot flags from the intent: autoLike is cleared in onPrepareOptionsMenu and shareOnOpen
	 * in onLoadFinished after first use.
	 */
	private boolean autoLike, shareOnOpen;
	/**
	 * Mirrors the likedByUser column; likePost only sends a like while this is false.
	 */
	protected boolean liked;
	/**
	 * Local copy of the likes column, incremented by markAsLiked before it is written back.
	 */
	private int likeCount;
	/**
	 * Null until the first row is loaded, which is why bindNews and display check for null.
	 */
	private PostType contentType;
	CommentsFragment newsFragment;

	public SinglePaneNewsActivity() {
		super(R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_pane_news);

		// Options must exist before the loader result reaches bindNews, which passes them to the
		// image loader.
		initDisplayOptions();
		// Without extras, newsId and postId stay null, and String.valueOf makes the loader Uri end
		// in "null".
		if (getIntent().getExtras() != null) {
			newsId = getIntent().getExtras().getString("_id");
			postId = getIntent().getExtras().getString("postId");
			boolean startedFromNotification = getIntent().getExtras().getBoolean("started_from_notification",
					false);
			autoLike = getIntent().getExtras().getBoolean("auto_like", false);
			// getBoolean without a default returns false when "share" is absent.
			shareOnOpen = getIntent().getExtras().getBoolean("share");
			// Tracking runs after autoLike and shareOnOpen are read, because trackNotificationOpen
			// reports both.
			if (startedFromNotification) {
				trackNotificationOpen();
			}
		}

		Bundle arguments = new Bundle();
		arguments.putString("_id", newsId);
		arguments.putString("postId", postId);
		arguments.putInt("headerResourceId", R.layout.news_list_header);
		arguments.putBoolean("show_connect", shouldShowConnect());
		// The fragment is given the same ids, the header layout to use and the show_connect flag.
		newsFragment = (CommentsFragment) Fragment.instantiate(this, CommentsFragment.class.getName(), arguments);
		getSupportFragmentManager().beginTransaction().replace(R.id.toasty_news_layout_commenets,
				newsFragment).commit();
		// restartLoader drops any earlier loader with id 12, so the row is queried again on every
		// create.
		getSupportLoaderManager().restartLoader(12, null, this);
		setSupportProgressBarIndeterminateVisibility(false);
		// TOUCHMODE_NONE stops a swipe from opening the sliding menu on this screen.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
	}

	private void trackNotificationOpen() {
		// getLong returns 0 when the extra is missing; with a show time of 1000 and a current time
		// of 4000, the reported delay is 3000 ms.
		long notificationShowtime = getIntent().getExtras().getLong("notification_show_time");
		AnalyticsTracker
				.trackNotificationClick(System.currentTimeMillis() - notificationShowtime);
		if (autoLike) {
			AnalyticsTracker.trackFacebookAction("likeFromNotification");
		}
		if (shareOnOpen) {
			AnalyticsTracker.trackFacebookAction("sharedFromNotification");

		}
		AnalyticsTracker.trackFacebookAction("openPostFromNotification");
	}

	/**
	 * Public and overridable; here it is always true and becomes the fragment's show_connect
	 * argument.
	 */
	public boolean shouldShowConnect() {
		return true;
	}

	private void initDisplayOptions() {
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc()
				.displayer(this)
				.build();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		// Selects the single post by appending newsId to newsUri, with no selection or sort order.
		return new CursorLoader(this, Uri.withAppendedPath(FurryArcherContentProvider.newsUri, String.valueOf(newsId)),
				FeedColumns.contentColumns, null, null, null);
	}

	@SuppressLint("NewApi")
	@Override
	public void onLoadFinished(Loader<Cursor> objectLoader, Cursor cursor) {
		Log.d("ToastyNewsActivity", "on loader finished");
		// A null or empty cursor leaves every cached field unchanged and skips binding, but a
		// pending share below still runs.
		if (cursor != null && cursor.moveToFirst()) {
			liked = cursor.getInt(cursor.getColumnIndex("likedByUser")) == 1;
			likeCount = cursor.getInt(cursor.getColumnIndex("likes"));
			permalink = cursor.getString(cursor.getColumnIndex("permalink"));
			title = cursor.getString(cursor.getColumnIndex("title"));
			// Enum.valueOf throws if the stored type text is not the exact name of a PostType
			// constant.
			contentType = PostType.valueOf(cursor.getString(cursor.getColumnIndex("type")));
			bindNews(cursor);
			// Makes onPrepareOptionsMenu run again, so the star icon reflects the loaded liked
			// value and a pending auto-like can fire.
			invalidateOptionsMenu();
			new LikeStatusTask(this).execute();
		}
		if (shareOnOpen) {

			sharePost();
			// Cleared so later loader callbacks do not open the share chooser again.
			shareOnOpen = false;
		}
	}

	/**
	 * The cursor is never stored, so there is nothing to release.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> objectLoader) {

	}

	/**
	 * Fills the header views from the current cursor row; the caller has already positioned it
	 * with moveToFirst.
	 */
	public void bindNews(Cursor cur) {
		String description = cur.getString(cur.getColumnIndex("description"));
		TextView txtDescription = (TextView) findViewById(R.id.toasty_news_txt_description);
		txtDescription.setText(description);
		String title = cur.getString(cur.getColumnIndex("title"));
		// An empty title leaves the title view with its layout text; the description view variable
		// is reused to hold it.
		if (!TextUtils.isEmpty(title)) {
			txtDescription = (TextView) findViewById(R.id.toasty_news_txt_title);
			txtDescription.setText(title);
		}
		FacebookImages.displayFromCursor((ImageView) findViewById(R.id.toasty_news_img_post), cur, displayOptions, this);
		final String link = cur.getString(cur.getColumnIndex("link"));
		// The link button stays hidden when there is no link, and the play icon gets its click
		// handler only for video posts.
		if (!TextUtils.isEmpty(link)) {
			findViewById(R.id.link_button).setVisibility(View.VISIBLE);
			findViewById(R.id.link_button).setOnClickListener(new OpenLinkListener(this, link));
			// contentType is read from the same row in onLoadFinished before bindNews is called.
			if (contentType != null && PostType.VIDEO.equals(contentType)) {
				findViewById(R.id.toasty_news_img_play_icon).setOnClickListener(new PlayVideoListener(this, link));
			}
		}
	}

	@Override
	protected int getSelectedMenuId() {
		return R.id.slide_menu_lnr_feed;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getSupportMenuInflater().inflate(R.menu.activity_news, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The star icon is chosen from liked each time the menu is prepared, so
		// invalidateOptionsMenu refreshes it.
		optionsMenu = menu;
		if (liked) {
			menu.findItem(R.id.menu_like).setIcon(R.drawable.ab_star_on);
		} else {
			menu.findItem(R.id.menu_like).setIcon(R.drawable.ab_star_off);
		}
		if (autoLike) {
			// Runs the like item's action as if it were tapped; clearing the flag stops later menu
			// refreshes from liking again.
			menu.performIdentifierAction(R.id.menu_like, 0);
			autoLike = false;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered only while resumed and unregistered in onPause, so the two calls stay paired.
		registerSyncReceivers();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterSyncReceivers();
		// Hides the spinner that onTextEntered shows, so it does not stay on if the screen is left
		// mid-request.
		setSupportProgressBarIndeterminateVisibility(false);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = true;
		final int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// CLEAR_TOP brings back the main activity class configured in ArcherApplication
			// instead of stacking a new one above.
			Intent intent = new Intent(this, ArcherApplication.getInstance().getMainActivityClass());
			startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

		} else {
			// Offline, every item except home only shows the dialog and falls through to the base
			// class.
			if (!NetworkUtils.isOnline(this)) {
				DialogUtils.showNoInternetDialog(this);
				result = super.onMenuItemSelected(featureId, item);
			}

			else if (itemId == R.id.menu_comment || itemId == R.id.menu_like) {
				// With no open session or no access token, the feature id and item are wrapped in
				// SinglePaneNewsMenuAction and handed to requestLogin.
				if (!facebookHelper.getSession().isOpened() || facebookHelper.getSession().getAccessToken() == null) {
					requestLogin(new SinglePaneNewsMenuAction(this, featureId, item));
				} else if (facebookHelper.getSession().isOpened()
						&& !facebookHelper.hasAllPublishPermissions(facebookHelper.getSession().getPermissions())) {
					requestFacebookLogin(new SinglePaneMenuSelection(this, featureId, item), true);
				} else if (itemId == R.id.menu_comment) {
					openCommentDialog();
				} else if (itemId == R.id.menu_like) {
					likePost(item);
				}
			} else if (itemId == R.id.menu_share) {
				// Sharing needs only the network check, not a Facebook session.
				sharePost();
			} else {
				result = super.onMenuItemSelected(featureId, item);
			}
		}
		return result;
	}

	protected void likePost(MenuItem item) {
		if (!liked) {
			// Posts to the post's likes edge and sets the star on at once, before LikeCallback
			// receives the response.
			facebookHelper.executeRequestAsync(postId + "/likes", null, HttpMethod.POST,
					new LikeCallback(this));
			item.setIcon(R.drawable.ab_star_on);
		}
	}

	/**
	 * Writes likedByUser 1 and the incremented count together; for example likes 4 becomes 5 in
	 * both the field and the row.
	 */
	protected void markAsLiked() {
		final ContentValues likes = new ContentValues();
		likes.put("likedByUser", 1);
		likeCount++;
		likes.put("likes", likeCount);
		liked = true;
		getContentResolver().update(Uri
				.parse(FurryArcherContentProvider.newsUri + "/" + newsId), likes, null, null);
	}

	protected void sharePost() {
		showShareChooser();
		AnalyticsTracker.trackFacebookAction("Share");
	}

	protected void openCommentDialog() {
		DialogUtils.showCommentDialog(this, this);
	}

	/**
	 * The permalink is placed directly before share_text without a separator, and the subject
	 * falls back to the app name when the title is empty.
	 */
	protected void showShareChooser() {
		String shareText = getString(R.string.share_text) + getString(R.string.app_name) + ":"
				+ "http://pkg.to/" + getApplication().getPackageName();
		Intent send = ShareCompat.IntentBuilder.from(this)
				.setType("text/plain")
				.setText(permalink + shareText)
				.setSubject(TextUtils.isEmpty(title) ? getString(R.string.app_name)
						: title)
				.getIntent();
		ShareDialog.show(this, send, "News");

	}

	/**
	 * Shows the spinner, then posts the text as "message" to the post's comments edge;
	 * CommentCallback also gets the text.
	 */
	@Override
	public void onTextEntered(final String text) {
		setSupportProgressBarIndeterminateVisibility(true);
		Bundle params = new Bundle();
		params.putString("message", text);
		facebookHelper.executeRequestAsync(postId + "/comments", params, HttpMethod.POST,
				new CommentCallback(this, text));
	}

	@Override
	protected void onContentReady() {
		super.onContentReady();
		// Once base content is ready, the comments fragment is told to show its empty state.
		newsFragment.showEmptyState();
	}

	/**
	 * Overwrites the fields of the passed Comment, stamps createdTime as the current milliseconds
	 * as text, and inserts it under commentsUri plus postId.
	 */
	protected void insertComment(final String text, Comment comment) {
		comment.message = text;
		comment.likesCount = 0;
		comment.likedByUser = false;
		comment.postId = postId;
		comment.createdTime = "" + System.currentTimeMillis();
		comment.from = ArcherApplication.getInstance().getUserProfile();
		getContentResolver().insert(Uri.withAppendedPath(FurryArcherContentProvider.commentsUri, postId),
				Comment.toContentValues(comment, new ContentValues()));
	}

	/**
	 * Writes only likedByUser as 1 or 0; the likes count column is left as it is.
	 */
	protected void setLiked(boolean newLiked) {
		ContentValues likes = new ContentValues();
		likes.put("likedByUser", newLiked ? 1 : 0);
		liked = newLiked;
		getContentResolver().update(Uri
				.parse(FurryArcherContentProvider.newsUri + "/" + newsId), likes, null, null);
	}

	/**
	 * Called by the image loader when a bitmap is ready; it expects the progress view and play
	 * icon to share the image view's parent.
	 */
	@Override
	public Bitmap display(Bitmap bitmap, ImageView img) {
		final ViewGroup parent = (ViewGroup) img.getParent();
		parent.findViewById(R.id.content_header_progress).setVisibility(View.GONE);
		img.setImageBitmap(bitmap);
		img.setVisibility(View.VISIBLE);
		if (contentType != null && PostType.VIDEO.equals(contentType)) {
			parent.findViewById(R.id.toasty_news_img_play_icon).setVisibility(View.VISIBLE);
		}
		// Returns the same bitmap it displayed.
		return bitmap;
	}

}

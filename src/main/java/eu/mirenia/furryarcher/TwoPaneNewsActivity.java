/*
 * Shows a news post as tabbed pages. onCreate reads the local row id and remote post id from the
 * intent, builds a FeedPagerAdapter for them with the news_content_titles array, links a
 * TabPageIndicator to the pager, and then starts a cursor loader for the post row. Each loaded row
 * first sets the like state, rebuilds the menu, then stores the link, title, description and image
 * and sets the action bar title. The menu appears only once the row gives a like state. Like and
 * comment request publish permissions through callback objects, and markAsLiked and insertComment
 * write results back through the content provider.
 */
package eu.mirenia.furryarcher;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.Session;
import com.facebook.SessionState;
import com.viewpagerindicator.TabPageIndicator;

import eu.mirenia.furryarcher.adapter.FeedPagerAdapter;
import eu.mirenia.furryarcher.facebook.Comment;
import eu.mirenia.furryarcher.facebook.CommentTextListener;
import eu.mirenia.furryarcher.facebook.DialogUtils;
import eu.mirenia.furryarcher.database.FeedColumns;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.util.NetworkUtils;

import org.holoeverywhere.slidingmenu.SlidingMenu;

public class TwoPaneNewsActivity extends BaseSlidingActivity
		implements
			LoaderCallbacks<Cursor>,
			Session.StatusCallback,
			CommentTextListener {

	/**
	 * Copied from the row only while hasLikeState is true.
	 */
	private boolean likedByUser;
	private int likeCount;
	private String newsId, link, description;
	String postId;

	/**
	 * Becomes true when a loaded row's likes value is not -1, and decides whether
	 * onCreateOptionsMenu inflates the news menu.
	 */
	private boolean hasLikeState = false;
	private String imageUrl;
	String title;
	private TabPageIndicator tabIndicator;

	public TwoPaneNewsActivity() {
		super(R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// HoloEverywhere Activity's long overload
		requestWindowFeature((long) android.view.Window.FEATURE_INDETERMINATE_PROGRESS);
		// The base onCreate runs after the window feature request, since features must be
		// requested before content is set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_pane_news);
		if (getIntent().getExtras() != null) {
			newsId = getIntent().getExtras().getString("_id");
			postId = getIntent().getExtras().getString("postId");
		}
		// Runs after the extras are read because the adapter is built with newsId and postId.
		setupPager();
		getSupportLoaderManager().restartLoader(0, null, this);
		setSupportProgressBarIndeterminateVisibility(false);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		return new CursorLoader(this, Uri.withAppendedPath(FurryArcherContentProvider.newsUri, String.valueOf(newsId)),
				FeedColumns.contentColumns, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> objectLoader, Cursor cursor) {
		onNewsLoaded(objectLoader, cursor);
	}

	/**
	 * Like state is bound before invalidateOptionsMenu so the rebuilt menu sees the new
	 * hasLikeState and likedByUser.
	 */
	public void onNewsLoaded(Loader<Cursor> objectLoader, Cursor cursor) {
		bindLikeState(cursor);
		invalidateOptionsMenu();
		bindPostDetails(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> objectLoader) {

	}

	/**
	 * A likes value of -1 means no like state; with likes 7, hasLikeState turns true and postId is
	 * replaced by the row's postId.
	 */
	private void bindLikeState(Cursor cursor) {
		if (cursor.moveToFirst()) {
			likeCount = cursor.getInt(cursor.getColumnIndex("likes"));
			hasLikeState = likeCount != -1;
		}
		if (hasLikeState) {
			postId = cursor.getString(cursor.getColumnIndex("postId"));
			likedByUser = cursor.getInt(cursor.getColumnIndex("likedByUser")) == 1;
		}
	}

	/**
	 * The link is what the share chooser sends; the action bar title is set only for a non-empty
	 * title.
	 */
	private void bindPostDetails(Cursor cursor) {
		if (cursor.moveToFirst()) {
			title = cursor.getString(cursor.getColumnIndex("title"));
			link = cursor.getString(cursor.getColumnIndex("link"));
			description = cursor.getString(cursor.getColumnIndex("description"));
			imageUrl = cursor.getString(cursor.getColumnIndex("image"));
			if (!TextUtils.isEmpty(title)) {
				getSupportActionBar().setTitle(title);
			}
		}
	}

	private void setupPager() {
		FeedPagerAdapter adapter = new FeedPagerAdapter(this, newsId, postId,
				getResources().getStringArray(R.array.news_content_titles));
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setViewPager(pager);
	}

	@Override
	protected int getSelectedMenuId() {
		return R.id.slide_menu_lnr_feed;
	}

	/**
	 * The news menu is inflated only with a known like state, and its like item is hidden once the
	 * user has liked; the base class items are added either way.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (hasLikeState) {
			getSupportMenuInflater().inflate(R.menu.activity_news, menu);
			if (likedByUser) {
				menu.findItem(R.id.menu_like).setVisible(false);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = true;
		final int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// Home closes this screen instead of starting the main activity.
			finish();
		} else {
			if (!NetworkUtils.isOnline(this)) {
				DialogUtils.showNoInternetDialog(this);
				result = super.onMenuItemSelected(featureId, item);
			} else if (!facebookHelper.getSession().isOpened() || facebookHelper.getSession().getAccessToken() == null) {
				requestLogin(new TwoPaneMenuAction(this, featureId, item));
				result = super.onMenuItemSelected(featureId, item);
			} else if (itemId == R.id.menu_like) {
				likePost(item);
			} else if (itemId == R.id.menu_comment) {
				openCommentDialog();
			} else if (itemId == R.id.menu_share) {
				sharePost();
			} else {
				result = super.onMenuItemSelected(featureId, item);
			}
		}
		return result;
	}

	private void sharePost() {
		showShareChooser();
	}

	/**
	 * Sends the post link as plain text with the sharing_url string as subject, through a chooser
	 * titled share_post.
	 */
	private void showShareChooser() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharing_url));
		share.putExtra(Intent.EXTRA_TEXT, link);
		startActivity(Intent.createChooser(share, getString(R.string.share_post)));
	}

	private void openCommentDialog() {
		DialogUtils.showCommentDialog(this, this);
	}

	/**
	 * Disables the item so it cannot be tapped again while permissions are requested; if the
	 * request throws, the item is enabled again and the exception rethrown.
	 */
	private void likePost(MenuItem item) {
		item.setEnabled(false);
		try {
			facebookHelper.requestPublishPermissions(this, new PublishPermissionCallback(this,
					item));
		} catch (RuntimeException e) {
			item.setEnabled(true);
			throw e;
		}
	}

	/**
	 * Shows the spinner and asks for publish permissions; the comment parameters and text go to
	 * CommentPublishPermissionCallback.
	 */
	@Override
	public void onTextEntered(final String text) {
		setSupportProgressBarIndeterminateVisibility(true);
		final Bundle params = new Bundle();
		params.putString("message", text);
		facebookHelper.requestPublishPermissions(this, new CommentPublishPermissionCallback(this,
				params, text));
	}

	/**
	 * Writes likedByUser 1 and the incremented count to the row; the in-memory likedByUser field
	 * is not changed here.
	 */
	final void markAsLiked() {
		final ContentValues likes = new ContentValues();
		likes.put("likedByUser", 1);
		likeCount++;
		likes.put("likes", likeCount);
		getContentResolver().update(Uri
				.parse(FurryArcherContentProvider.newsUri + "/" + newsId), likes, null, null);
	}

	/**
	 * Session state changes are ignored.
	 */
	@Override
	public void call(Session session, SessionState state, Exception exception) {

	}

	/**
	 * Overwrites the passed Comment's fields, stamps the current milliseconds as text, and inserts
	 * it under commentsUri plus postId.
	 */
	void insertComment(String text, Comment comment) {
		comment.message = text;
		comment.likesCount = 0;
		comment.likedByUser = false;
		comment.postId = postId;
		comment.createdTime = "" + System.currentTimeMillis();
		comment.from = ArcherApplication.getInstance().getUserProfile();
		getContentResolver().insert(Uri.withAppendedPath(FurryArcherContentProvider.commentsUri, postId),
				Comment.toContentValues(comment, new ContentValues()));
	}
}

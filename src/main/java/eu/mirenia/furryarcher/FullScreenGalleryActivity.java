/*
 * Shows one album's photos full screen in a swipeable pager and lets the user like, comment on or
 * share the current photo through Facebook. onCreate reads the album id from the intent and loads
 * every photo row of that album from the content provider into the images list. That same list
 * backs the pager adapter, so the pager's current item indexes it in every action. A
 * LikeToggleTask runs for the current position on each page change and each menu preparation.
 * Likes and comments are posted asynchronously with callbacks, and the store and save methods
 * write like counts and comments back to the provider.
 */
package eu.mirenia.furryarcher;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.ShareCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.HttpMethod;

import eu.mirenia.furryarcher.facebook.CommentTextListener;
import eu.mirenia.furryarcher.facebook.Comment;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.model.AlbumPhoto;
import eu.mirenia.furryarcher.facebook.DialogUtils;
import eu.mirenia.furryarcher.util.AnalyticsTracker;
import eu.mirenia.furryarcher.util.NetworkUtils;
import eu.mirenia.furryarcher.util.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.slidingmenu.SlidingMenu;

public class FullScreenGalleryActivity extends BaseSlidingActivity implements ViewPager.OnPageChangeListener, CommentTextListener {

    ViewPager pager;
    List<AlbumPhoto> images;
    private String galleryName;
    private String albumId;
    /**
     * Kept from onCreateOptionsMenu, and null until the menu has first been created.
     */
    Menu optionsMenu;
    /**
     * When true, likePhoto returns without sending a request.
     */
    boolean currentPhotoLiked;

	public FullScreenGalleryActivity()
	{
		super(StringIds.gallery);
	}

    private void updateTitle(int imagePosition)
    {
        // Shows a 1-based position over the adapter's count, so position 0 in an album of 12
        // photos gives "Name - 1/12". The pager adapter must be set before this is called.
        getSupportActionBar().setTitle(galleryName + " - " + (imagePosition + 1) + "/" + pager.getAdapter().getCount());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        galleryName = getString(StringIds.gallery);
		
		setContentView(LayoutIds.activity_gallery_fullscreen);
		
        // Read from the "album_id" extra, which GalleryDetailsActivity.onItemClick puts in.
        albumId = getIntent().getStringExtra("album_id");
        setupPager(albumId);
		// disable sliding menu touch handling so swipes go to the pager
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    private void setupPager(String albumId)
	{
		// Defaults to the first photo when the intent carries no position.
		int imagePosition = getIntent().getIntExtra("imagePosition", 0);
		// Replaces the default title name that onCreate set with the name passed in the intent.
		galleryName = getIntent().getStringExtra("gallery_name");
		pager = (ViewPager) findViewById(ViewIds.images_pager);
        // Must run before the adapter is built, because the adapter receives the images list that
        // this fills.
        loadImages(albumId);
        pager.setAdapter(new GalleryPagerAdapter(this, images));
        updateTitle(0);
        // Registered before setCurrentItem so that jumping to a non-zero start position reaches
        // onPageSelected and retitles. For position 0 the item does not change, so the title from
        // updateTitle(0) stands.
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(imagePosition, true);
	}

	@Override
	protected int getSelectedMenuId() {
		return ViewIds.slide_menu_lnr_galleries;
	}
	
	private void loadImages(String albumId) {

		images = new ArrayList<AlbumPhoto>();
		// The album id is appended to albumPhotosUri to select that album's photos. Each row's
		// place in the list becomes its pager position.
		Cursor cursor = getContentResolver().query(Uri.withAppendedPath(FurryArcherContentProvider.albumPhotosUri, albumId),
				new String[]{"picture", BaseColumns._ID, "photo_id", "likes", "likedByUser", "name"}, 
				null, null, null);
		try {
			// An empty cursor leaves images empty.
			if (cursor.moveToFirst()) {
				do {
					AlbumPhoto photo = new AlbumPhoto();

					photo.setIdentifier(cursor.getInt(cursor
							.getColumnIndex(BaseColumns._ID)));
					photo.setPicture(cursor.getString(cursor
							.getColumnIndex("picture")));
					photo.setPictureId(cursor.getString(cursor
							.getColumnIndex("photo_id")));
					photo.setLikes(cursor.getInt(cursor
							.getColumnIndex("likes")));
					// The flag is stored as an integer, and only 1 counts as liked.
					photo.setLikedByUser(cursor
							.getInt(cursor.getColumnIndex("likedByUser")) == 1);
					photo.setName(cursor.getString(cursor.getColumnIndex("name")));

					images.add(photo);

				} while (cursor.moveToNext());

			}
		} finally {
			// Closing in finally releases the cursor even if reading a column throws.
			cursor.close();
		}

	}

	@Override
	public void onPageSelected(int page)
    {
		updateTitle(page);
		// Runs for every page reached, including the jump made in setupPager.
		new LikeToggleTask(this).execute(page);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Uses the news screen's menu resource, whose comment, share and like ids
        // onMenuItemSelected matches below.
        getSupportMenuInflater().inflate(MenuIds.activity_news, menu);
		optionsMenu = menu;
		return true;
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Runs each time the menu is prepared, for the page now shown. It returns true so the menu
        // is displayed, and it does not call the superclass.
        new LikeToggleTask(this).execute(pager.getCurrentItem());
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
		int menuItemId = item.getItemId();
		// The up button returns to the album list with CLEAR_TOP and passes the gallery_name and
		// gallery_id extras that GalleryDetailsActivity reads in onCreate.
		if (menuItemId == android.R.id.home)
		{
			Intent intent = new Intent(this, GalleryDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("gallery_name", galleryName);
			intent.putExtra("gallery_id", albumId);
			startActivity(intent);
			return true;
		}
        // This check comes before the item checks, so when offline every item except home only
        // shows the dialog.
        if (!NetworkUtils.isOnline(this))
        {
            DialogUtils.showNoInternetDialog(this);
            return super.onMenuItemSelected(featureId, item);
        }

        // Comparing the decimal strings of the ids amounts to comparing the ints. Comment and like
        // need an open session with a token and publish permissions, while share needs neither.
        if (TextUtils.equals(menuItemId + "", ViewIds.menu_comment + "") || TextUtils.equals(menuItemId + "", ViewIds.menu_like + ""))
        {
            if (!facebookHelper.getSession().isOpened() || facebookHelper.getSession().getAccessToken() == null)
            {
                // With no open session or no token, a login is requested with an action built from
                // this selection.
                requestLogin(new MenuItemSelectAction(this, featureId, item));
                return true;
            }
            else if (facebookHelper.getSession().isOpened()
                    && !facebookHelper.hasAllPublishPermissions(facebookHelper.getSession().getPermissions()))
            {
                // When the session is open but lacks publish permissions, a Facebook login is
                // requested with an action built from this selection.
                requestFacebookLogin(new MenuItemReselectAction(this, featureId, item), true);
                return true;
            }
        }

        if (TextUtils.equals(menuItemId + "", ViewIds.menu_comment + "")) {
            commentPhoto();
			return true;
		} else if (TextUtils.equals(menuItemId + "", ViewIds.menu_share + "")) {
            sharePhoto();
			return true;
		} else if (TextUtils.equals(menuItemId + "", ViewIds.menu_like + "")) {
            likePhoto(item);
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

    protected void likePhoto(MenuItem item) {

		AnalyticsTracker.trackFacebookAction("Like");
        // Tracked before the guard, so dropped taps still count. While currentPhotoLiked is set,
        // further likes send nothing.
        if (currentPhotoLiked)
            return;
        // Posts with no parameters to the current photo's likes edge, for example "12345/likes",
        // and hands the menu item to LikeRequestCallback.
        facebookHelper.executeRequestAsync(images.get(pager.getCurrentItem()).getPictureId() + "/likes", null, HttpMethod.POST, new LikeRequestCallback(this, item));
    }


	protected void sharePhoto() {

		AnalyticsTracker.trackFacebookAction("Share");
				
		showShareChooser();
	}

    protected void commentPhoto()
    {

		AnalyticsTracker.trackFacebookAction("Comment");
				
		DialogUtils.showCommentDialog(this, this);
	}
	
	protected void showShareChooser() {
		// Joins the share text, the app name and a link ending in this app's package name. The
		// current picture's URL is put in front of this text below.
		String shareText = getString(StringIds.share_text) + getString(StringIds.app_name) + ":http://pkg.to/" + getApplication().getPackageName();
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(this)
				.setType("text/plain")
                .setText(images.get(pager.getCurrentItem()).getPicture() + shareText)
                .setSubject(!TextUtils.isEmpty(images.get(pager.getCurrentItem()).getName()) ? images.get(pager.getCurrentItem()).getName() : getString(StringIds.app_name));
        ShareDialog.show(this, intentBuilder.getIntent(), "Photo");
	}

	protected void storePhotoLike(int position) {
		// Raises the stored like count of the photo at position by one (4 becomes 5) and writes the
		// in-memory likedByUser value. The row is chosen by the photo identifier.
		ContentValues cv = new ContentValues();
		cv.put("likes", images.get(position).getLikes() + 1);
		cv.put("likedByUser", images.get(position).isLikedByUser());
		// The identifier in the row uri is the _ID column that loadImages read.
		getContentResolver().update(
				Uri.parse(FurryArcherContentProvider.photosUri + "/"
						+ images.get(position).getIdentifier()),
				cv, null, null);
	}

	/**
	 * Updates the row of the photo whose identifier is given, which need not be the one on screen.
	 */
	protected void updateLikedByUser(int photoIdentifier, boolean likedByUser) {
		ContentValues cv = new ContentValues();
		cv.put("likedByUser", likedByUser);
		
		getContentResolver().update(
				Uri.parse(FurryArcherContentProvider.photosUri + "/" + photoIdentifier),
				cv, null, null);
	}
	
	@Override
	public void onTextEntered(String text) {
		// The spinner stays on after this method returns, because the request completes
		// asynchronously.
		setSupportProgressBarIndeterminateVisibility(true);
		Bundle params = new Bundle();
		params.putString("message", text);
		// The comment goes to the photo that is on screen when the text is entered.
		facebookHelper.executeRequestAsync(images.get(pager.getCurrentItem()).getPictureId() + "/comments", params, HttpMethod.POST, new PhotoCommentCallback(this, text));
	}
	
	/**
	 * Fills the remaining fields of the comment passed in and inserts it under the current photo's
	 * comments uri. The pager position is read at call time, so the photo used is the one on
	 * screen at that moment.
	 */
	protected void saveComment(String text, Comment comment) {
		comment.message = text;
		comment.likesCount = 0;
		comment.likedByUser = false;
		comment.postId = images.get(pager.getCurrentItem()).getPictureId();
		// The creation time is stored as epoch milliseconds in string form.
		comment.createdTime = System.currentTimeMillis() + "";
		comment.from = ArcherApplication.getInstance().getUserProfile();
		getContentResolver().insert(
				Uri.withAppendedPath(FurryArcherContentProvider.commentsUri, images.get(pager.getCurrentItem()).getPictureId()),
				Comment.toContentValues(comment, new ContentValues()));
	}
}

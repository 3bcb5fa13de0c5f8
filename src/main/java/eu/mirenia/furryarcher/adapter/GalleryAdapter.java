/*
 * Fills an album gallery from a content URI the same way a feed list is filled. The loader
 * callbacks query AlbumColumns and swap the loaded cursor in, and getView restyles each feed_row
 * view as a gallery card. Each card gets the album name as its title, the album picture and no
 * play icon. The date, likes and comments bar is filled only when showDetails is true and is
 * hidden otherwise.
 */
package eu.mirenia.furryarcher.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import eu.mirenia.furryarcher.DrawableResources;
import eu.mirenia.furryarcher.LayoutIds;
import eu.mirenia.furryarcher.ViewIds;
import eu.mirenia.furryarcher.database.AlbumColumns;
import eu.mirenia.furryarcher.util.FacebookImages;

import java.sql.Timestamp;
import java.util.Date;

public class GalleryAdapter extends SimpleCursorAdapter implements LoaderManager.LoaderCallbacks<Cursor> {

	private Uri uri;
	private DisplayImageOptions imageOptions;
	private Date publishedDate;
	/**
	 * getView reads this to choose between filling the details bar and hiding it.
	 */
	private boolean showDetails;
    /**
     * Both stay null here, so the loader passes no filter.
     */
    private String selection = null;
    private String [] selectionArgs = null;
    
	public GalleryAdapter(Context context, Uri uri, int imageRes, int layout) {
		// Rows reuse the feed_row layout; the base adapter binds text by position against
		// AlbumColumns.columns, and getView sets the rest.
		super(context, LayoutIds.feed_row, null, AlbumColumns.columns, new int[] {0, ViewIds.news_title, ViewIds.news_description, 0, 0}, 0);
		this.uri = uri;
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showStubImage(imageRes).build();
	}

	public GalleryAdapter(Context context, Uri uri, int imageRes) {
		this(context, uri, imageRes, LayoutIds.feed_row);
	}

	public GalleryAdapter(Context context, Uri uri) {
		this(context, uri, 0);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(mContext, uri, AlbumColumns.columns, selection, selectionArgs, null);
	}

	@Override
	public void onLoadFinished(
			Loader<Cursor> loader,
			Cursor data) {
		onCursorLoaded(loader, data);
	}

	public void onCursorLoaded(
			Loader<Cursor> cursorLoader, Cursor data) {
	    // swapCursor hands back the old cursor unclosed; the loader closes it.
	    swapCursor (data);
	  }

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Releases the cursor the loader is about to close.
		swapCursor(null);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		Cursor c = (Cursor) getItem(position);
		
		// Set on every bind so a recycled view always shows the gallery card background.
		view.findViewById(ViewIds.card).setBackgroundResource(DrawableResources.gallery_card_bg);
		// The title is shown and set only when name is non-empty.
		if (!TextUtils.isEmpty(c.getString(c.getColumnIndex("name")))) {
			view.findViewById(ViewIds.news_title).setVisibility(View.VISIBLE);
			TextView galleryTitle = (TextView) view.findViewById(ViewIds.news_title);
			galleryTitle.setVisibility(View.VISIBLE);
			galleryTitle.setText(c.getString(c.getColumnIndex("name"))); 
		}
		
		String picture = c.getString(c.getColumnIndex("picture"));
		ImageView image = (ImageView) view.findViewById(ViewIds.news_image);
		//Clean the image if it has been used for a different album.
		image.setImageDrawable(null);
		// The picture column value goes to FacebookImages with the cache and stub options.
		FacebookImages.displayImage(image, picture, imageOptions);
		
		// The play icon is hidden on every album card.
		view.findViewById(ViewIds.news_img_play_video).setVisibility(View.GONE);

		// Details bar only when showDetails is set.
		if (showDetails) {
			// Displaying the published date format.
			TextView date = (TextView) view
					.findViewById(ViewIds.feed_row_txt_date);
			publishedDate = parseCreatedDate(position);
			date.setText(DateUtils.formatDateTime(mContext,
					publishedDate.getTime(), DateUtils.FORMAT_SHOW_YEAR
							| DateUtils.FORMAT_ABBREV_MONTH));
	
			// Displaying the likes count.
			int likesCount = ((Cursor) getItem(position)).getInt(getCursor()
					.getColumnIndex("likes"));
			TextView likes = (TextView) view
					.findViewById(ViewIds.feed_row_txt_likes);
			// A negative count hides its layout with INVISIBLE, which keeps the space; the
			// comments count below follows the same rule.
			if (likesCount < 0) {
				view.findViewById(ViewIds.feed_row_likes_layout).setVisibility(
						View.INVISIBLE);
			} else {
				likes.setText(Integer.toString(likesCount));
				view.findViewById(ViewIds.feed_row_likes_layout).setVisibility(
						View.VISIBLE);
			}
	
			// Displaying the comments count.
			int commentsCount = ((Cursor) getItem(position)).getInt(getCursor()
					.getColumnIndex("comments"));
			TextView comments = (TextView) view
					.findViewById(ViewIds.feed_row_txt_comments);
			if (commentsCount < 0) {
				view.findViewById(ViewIds.feed_row_comments_layout)
						.setVisibility(View.INVISIBLE);
			} else {
				comments.setText(Integer.toString(commentsCount));
				view.findViewById(ViewIds.feed_row_comments_layout)
						.setVisibility(View.VISIBLE);
			}
		} else {
			// Hide the details bar
			view.findViewById(ViewIds.card_details_layout)
					.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * date_created holds epoch milliseconds as text, so "0" is the epoch itself; a non-numeric
	 * value throws NumberFormatException.
	 */
	private Date parseCreatedDate(int position) {
		 String createdDate = ((Cursor) getItem(position)).getString(getCursor().getColumnIndex("date_created"));
		 long timestamp = Long.parseLong(createdDate);
		 Timestamp t = new Timestamp(timestamp);
	     return new Date(t.getTime());
	}
	
}

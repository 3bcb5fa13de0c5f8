/*
 * Fills a feed list from a content URI. As its own loader callbacks it builds a CursorLoader over
 * FeedColumns.summaryColumns and swaps each loaded cursor into itself, and getView then finishes
 * each row from its cursor row. The base adapter sets title and description text; getView converts
 * the description from HTML, hides an empty title, formats the pubDate millis, shows or hides like
 * and comment counts and marks video posts with a play icon. Selection and its arguments must be
 * set before the loader is created, since onCreateLoader reads them.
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
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import eu.mirenia.furryarcher.LayoutIds;
import eu.mirenia.furryarcher.ViewIds;
import eu.mirenia.furryarcher.database.FeedColumns;
import eu.mirenia.furryarcher.util.FacebookImages;

import java.sql.Timestamp;
import java.util.Date;

public class FeedAdapter extends SimpleCursorAdapter implements LoaderManager.LoaderCallbacks<Cursor> {

	private Uri uri;
	private DisplayImageOptions imageOptions;
	private Date publishedDate;
    private String selection = null;
    private String [] selectionArgs = null;
	
	public FeedAdapter(Context context, Uri uri, int imageRes, int layout) {
		// The base adapter binds title and description by position; for the zero entries and the
		// unpaired columns, getView fills the views itself.
		super(context, LayoutIds.feed_row, null, FeedColumns.summaryColumns, new int[] { 0, ViewIds.news_title, ViewIds.news_description, 0, 0}, 0);
		this.uri = uri;
		// Images are cached in memory and on disc, and imageRes shows while one loads.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showStubImage(imageRes).build();
	}

	public FeedAdapter(Context context, Uri uri) {
		this(context, uri, 0);
	}
	
	/**
	 * Chains with imageRes 0 first, then stores the filter that onCreateLoader hands to the
	 * CursorLoader.
	 */
	public FeedAdapter(Context context, Uri uri, String selection, String [] selectionArgs) {
		this(context, uri, 0);
		this.selection = selection;
		this.selectionArgs = selectionArgs;
	}

	public FeedAdapter(Context context, Uri uri, int imageRes) {
		this(context, uri, imageRes, LayoutIds.feed_row);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// A null sort order leaves row order to the provider.
		return new CursorLoader(mContext, uri, FeedColumns.summaryColumns, selection, selectionArgs, null);
	}

	@Override
	public void onLoadFinished(
			Loader<Cursor> loader,
			Cursor data) {
		onCursorLoaded(loader, data);
	}

	public void onCursorLoaded(
			Loader<Cursor> cursorLoader, Cursor data) {
	    // swapCursor returns the old cursor without closing it; the loader owns and closes its
	    // cursors.
	    swapCursor (data);
	  }

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor the loader is about to close, so no row reads it afterwards.
		swapCursor(null);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		Cursor c = (Cursor) getItem(position);
		// Visibility is set in both branches because convertView may be a recycled row left in the
		// other state.
		if (!TextUtils.isEmpty(c.getString(c.getColumnIndex("title")))) {
			view.findViewById(ViewIds.news_title).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(ViewIds.news_title).setVisibility(View.GONE);
		}
		
		TextView description = (TextView) view.findViewById(ViewIds.news_description);
		// Replaces the raw text the base adapter set: markup is stripped and surrounding
		// whitespace trimmed, so "<p>Hi</p>" shows as "Hi".
		description.setText(Html.fromHtml(c.getString(c.getColumnIndex("description"))).toString().trim());
		
		ImageView image = (ImageView) view.findViewById(ViewIds.news_image);
		FacebookImages.displayFromCursor(image, c, imageOptions);
		
		//Displaying the published date format. 
		TextView date = (TextView) view.findViewById(ViewIds.feed_row_txt_date);
		// publishedDate keeps only the date of the most recent row drawn.
		publishedDate = parsePubDate(position);
		date.setText(DateUtils.formatDateTime(mContext, publishedDate.getTime(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));
		
		//Displaying the likes count. 
		int likesCount = ((Cursor) getItem(position)).getInt(getCursor().getColumnIndex("likes"));
		TextView likes = (TextView) view.findViewById(ViewIds.feed_row_txt_likes);
		// A negative count hides the layout with INVISIBLE, which keeps its space in the row; a
		// count of 0 still shows "0".
		if(likesCount < 0) {
			view.findViewById(ViewIds.feed_row_likes_layout).setVisibility(View.INVISIBLE);
		} else {
			likes.setText(Integer.toString(likesCount));
			view.findViewById(ViewIds.feed_row_likes_layout).setVisibility(View.VISIBLE);
		}

		//Displaying the comments count. 
		int commentsCount = ((Cursor) getItem(position)).getInt(getCursor().getColumnIndex("commentsCount"));
		TextView comments = (TextView) view.findViewById(ViewIds.feed_row_txt_comments);
		if(commentsCount < 0) {
			view.findViewById(ViewIds.feed_row_comments_layout).setVisibility(View.INVISIBLE);
		} else {
			comments.setText(Integer.toString(commentsCount));
			view.findViewById(ViewIds.feed_row_comments_layout).setVisibility(View.VISIBLE);
		}
		
		//Displaying the play button if the current feed is a video
		String type = ((Cursor) getItem(position)).getString(getCursor().getColumnIndex("type"));
		// type is checked for null first, and only the exact "VIDEO" shows the play icon.
		if(type != null && type.equals("VIDEO")) {
			view.findViewById(ViewIds.news_img_play_video).setVisibility(View.VISIBLE);
		}
		else {
			view.findViewById(ViewIds.news_img_play_video).setVisibility(View.GONE);
		}
		
		return view;
	}

	/**
	 * pubDate is stored as text holding epoch milliseconds, so "1500" gives 1.5 seconds after the
	 * epoch; a non-numeric value makes Long.parseLong throw NumberFormatException, which fails
	 * getView.
	 */
	private Date parsePubDate(int position) {
		 String pubDate = ((Cursor) getItem(position)).getString(getCursor().getColumnIndex("pubDate"));
		 long timestamp = Long.parseLong(pubDate);
		 Timestamp t = new Timestamp(timestamp);
	     return new Date(t.getTime());
	}
}

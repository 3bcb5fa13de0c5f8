/*
 * Shows comment rows from a cursor. The base adapter binds message, likes, date and name text
 * through its column-to-view pairing, then each row view, a CommentRow, binds the rest from the
 * same cursor row using shared image-loading options.
 */
package eu.mirenia.furryarcher.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import eu.mirenia.furryarcher.LayoutIds;
import eu.mirenia.furryarcher.ViewIds;
import eu.mirenia.furryarcher.database.CommentColumns;
import eu.mirenia.furryarcher.view.CommentRow;

public class CommentAdapter extends SimpleCursorAdapter {

	private DisplayImageOptions imageOptions;
	private CommentRow commentRow;

	public CommentAdapter(Context context) {
		// Entries pair with CommentColumns.columns by position, and a zero entry pairs a column
		// with no view.
		super(context, LayoutIds.comment_row, null, CommentColumns.columns, new int[] {
				0, ViewIds.comment_row_txt_message,
				ViewIds.comment_row_txt_likes, ViewIds.comment_row_txt_date, 0,
				0, ViewIds.comment_row_txt_name, 0, 0 }, 0);
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
	}


	/**
	 * The comment_row layout's root must be a CommentRow, or the cast below fails.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// get item row view
				commentRow = (CommentRow) super.getView(position, convertView,
						parent);

				// get current item cursor
				Cursor cursor = (Cursor) getItem(position);

				// bind view
				commentRow.bind(cursor, imageOptions);

		return commentRow;

	}

}

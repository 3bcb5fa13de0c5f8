/*
 * Shows a cursor of gallery pictures two per row, loaded through a CursorLoader on the gallery
 * URI. getCount halves the picture count and getView maps row r to pictures 2r and 2r+1, hiding
 * the right cell when the second picture does not exist. Pictures load through FacebookImages with
 * this adapter as displayer, so display() swaps each cell's spinner for its image. Cell taps reach
 * itemClickListener through the Left and Right cell listeners.
 */
package eu.mirenia.furryarcher;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import eu.mirenia.furryarcher.database.PictureColumns;
import eu.mirenia.furryarcher.util.FacebookImages;

/**
 * Binding adapter for the gallery images, two per row.
 */
class ImageGridAdapter extends SimpleCursorAdapter implements LoaderManager.LoaderCallbacks,
		BitmapDisplayer {

	private Uri galleryUri;
	private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory().cacheOnDisc().displayer(this).build();

	public ImageGridAdapter(Context context, Uri galleryUri) {
		// The column-to-view mapping is a placeholder; getView is overridden and does its own
		// binding.
		super(context, LayoutIds.image_grid_item, null, PictureColumns.columns,
				new int[] { 0 }, 0);
		this.galleryUri = galleryUri;
		this.context = context;
	}

	Context context;
	
	/**
	 * Read by LeftCellClickListener and RightCellClickListener; while null, taps on cells do
	 * nothing.
	 */
	AdapterView.OnItemClickListener itemClickListener = null;
	
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		bindCursor(loader, (Cursor) data);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		/* Prepare the custom layout for the two-column mode */
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.image_grid_item, null);
		}
		final ImageView leftImage = (ImageView) convertView.findViewById(ViewIds.photo_left);
		// getItem moves the shared cursor to picture 2r, so row 3 shows pictures 6 and 7.
		Cursor cursor = (Cursor) this.getItem(position * 2);
		final String pictureLeft = cursor
				.getString(cursor.getColumnIndex("picture"));
		// Clears any bitmap left on a recycled view and shows the spinner until display() reveals
		// the new image.
		leftImage.setImageResource(DrawableResources.transparent);
		convertView.findViewById(ViewIds.progress_left).setVisibility(View.VISIBLE);
		convertView.findViewById(ViewIds.photo_left).setVisibility(View.INVISIBLE);
		FacebookImages.displayImage(leftImage, pictureLeft, imageOptions, this);
		convertView.findViewById(ViewIds.left_cell).setOnClickListener(new LeftCellClickListener(this, leftImage, position));

		// moveToPosition returns false past the end: with 5 pictures, row 2 has left picture 4 and
		// no picture 5.
		if (cursor.moveToPosition(position * 2 + 1)) {
			final ImageView rightImage = (ImageView) convertView.findViewById(ViewIds.photo_rigth);
			final String pictureRight = cursor.getString(cursor.getColumnIndex("picture"));
			rightImage.setImageResource(DrawableResources.transparent);
			convertView.findViewById(ViewIds.progress_right).setVisibility(View.VISIBLE);
			convertView.findViewById(ViewIds.photo_rigth).setVisibility(View.INVISIBLE);
			FacebookImages.displayImage(rightImage, pictureRight, imageOptions, this);
			convertView.findViewById(ViewIds.right_cell).setVisibility(View.VISIBLE);
			convertView.findViewById(ViewIds.right_cell).setOnClickListener(new RightCellClickListener(this, rightImage, position));
		} else {
			// No second picture in this row: hide the right cell
			convertView.findViewById(ViewIds.progress_right).setVisibility(View.GONE);
			convertView.findViewById(ViewIds.photo_rigth).setVisibility(View.INVISIBLE);
			convertView.findViewById(ViewIds.right_cell).setOnClickListener(null);
			convertView.findViewById(ViewIds.right_cell).setVisibility(View.INVISIBLE);
			// Cancels any load still pending for this recycled view, so an old picture cannot
			// reappear in the hidden cell.
			ImageLoader.getInstance().cancelDisplayTask((ImageView) convertView.findViewById(ViewIds.photo_rigth));
		}

		return convertView;
	}
	
	@Override
	public int getCount() {
		int plainCount = super.getCount();
		// Rounds up: 5 pictures give (5+1)/2 = 3 rows, 4 give 2, and 0 give 0.
		return (plainCount % 2 != 0 ? plainCount + 1 : plainCount) / 2;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Queries the gallery URI for the picture columns with no selection or sort order.
		return new CursorLoader(mContext, galleryUri, PictureColumns.columns,
				null, null, null);
	}

	public void bindCursor(
			Loader<Cursor> loader, Cursor cursor) {
		// swapCursor returns the old cursor without closing it, and the adapter redraws from the
		// new one.
		this.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// Drops the cursor when the loader resets, so getCount becomes 0.
		this.swapCursor(null);
	}

	@Override
	public Bitmap display(Bitmap bitmap, ImageView imageView) {
		ViewGroup parent = (ViewGroup) imageView.getParent();
		// Left and right images share this displayer, so the view id decides which spinner to
		// hide.
		if (imageView.getId() == ViewIds.photo_left) {
			parent.findViewById(ViewIds.progress_left).setVisibility(View.GONE);
		} else {
			parent.findViewById(ViewIds.progress_right).setVisibility(View.GONE);
		}
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
		return bitmap;
	}
	
	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener  = listener;
	}
}

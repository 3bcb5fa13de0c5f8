/*
 * Sends a tap on a row's left cell to the adapter's item click listener, if one is set, with the
 * clicked image and flat picture index position*2 (row 3 gives 6).
 */
package eu.mirenia.furryarcher;

import android.view.View;
import android.widget.ImageView;

class LeftCellClickListener implements View.OnClickListener {
	LeftCellClickListener(ImageGridAdapter grid, ImageView v, int position) {
		this.grid  = grid;
		this.view = v;
		this.position = position;
	}
	
	final ImageGridAdapter grid;
	final ImageView view;
	final int position;
	
	@Override
	public void onClick(View v) {
		if (grid.itemClickListener != null) {
			grid.itemClickListener.onItemClick(null, view, position * 2, grid.getItemId(position) * 2);
		}
	}
}

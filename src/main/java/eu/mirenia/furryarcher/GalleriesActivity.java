/*
 * Album list screen: it reuses HomeActivity's list, loader and empty-view handling, but swaps in a
 * GalleryAdapter over the albums uri and selects the galleries menu entry. Tapping a row reads the
 * row's album_id and name and opens GalleryDetailsActivity with them as gallery_id and
 * gallery_name.
 */
package eu.mirenia.furryarcher;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;

import eu.mirenia.furryarcher.adapter.GalleryAdapter;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;

public class GalleriesActivity extends HomeActivity {

	public GalleriesActivity() {
		super(StringIds.gallery);
	}

	@Override
	protected int getSelectedMenuId() {
		return ViewIds.slide_menu_lnr_galleries;
	}
	
	@Override
	protected SimpleCursorAdapter createAdapter() {
		return new GalleryAdapter(this, FurryArcherContentProvider.albumsUri);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id)
	{
		// The adapter returns its cursor already moved to the clicked row.
		Cursor album = (Cursor) feedAdapter.getItem(position);

		String albumId = album.getString(album.getColumnIndex("album_id"));
		String albumName = album.getString(album.getColumnIndex("name"));

		Intent intent = new Intent(this, GalleryDetailsActivity.class);
		intent.putExtra("gallery_id", albumId);
		intent.putExtra("gallery_name", albumName);
		
		startActivity(intent);
	}
}

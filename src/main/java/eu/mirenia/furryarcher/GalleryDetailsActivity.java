/*
 * Lists the photos of one album and opens the full-screen viewer at the tapped photo. The album id
 * and name come from the gallery_id and gallery_name extras. When the name is empty it defaults to
 * the gallery string, and it is passed on together with the id and position. The up button opens
 * the application's gallery activity with CLEAR_TOP.
 */
package eu.mirenia.furryarcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;

import eu.mirenia.furryarcher.content.FurryArcherContentProvider;

import org.holoeverywhere.slidingmenu.SlidingMenu;

public class GalleryDetailsActivity extends BaseSlidingActivity implements AdapterView.OnItemClickListener{
	
	private String galleryId;
	private String galleryName;
	ListView imageList;
	private ImageGridAdapter imageAdapter;


	public GalleryDetailsActivity () {
		super(StringIds.gallery);
	}
	

	@Override
	protected int getSelectedMenuId() {
		return ViewIds.slide_menu_lnr_galleries;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_gallery);
		
		galleryId = getIntent().getStringExtra("gallery_id");
		galleryName = getIntent().getStringExtra("gallery_name");
		// The action bar title is set only when a name came in. Otherwise the default title stays,
		// and the fallback name is kept for passing on.
		if(!TextUtils.isEmpty(galleryName)){
			getSupportActionBar().setTitle(galleryName);
		}
		else {	
			galleryName = getString(StringIds.gallery);
			
		}
		imageList = (ListView)findViewById(ViewIds.images);	
		// Without an album id, no adapter or loader is created and the list stays empty.
		if (!TextUtils.isEmpty(galleryId)) {
			imageAdapter = new ImageGridAdapter(this,	Uri.withAppendedPath(FurryArcherContentProvider.albumPhotosUri, galleryId));
			imageAdapter.setItemClickListener(this);
			imageList.setAdapter(imageAdapter);
			// Restarting loader 20 drops any earlier load under that id and queries the album's
			// photos again.
			getSupportLoaderManager().restartLoader(20, null, imageAdapter);
		}
		
		// disable sliding menu touch handling on this screen
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

	}
	
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item)
	{
		boolean result;
		if(TextUtils.equals(item.getItemId() + "",  android.R.id.home+""))
		{
			startActivity(new Intent(this, ArcherApplication.getInstance().getGalleryActivityClass()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			result = true;
		}
		else
		{
			result = super.onMenuItemSelected(featureId, item);
		}
		return result;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int imagePosition,
			long arg3) {
		Intent intent = new Intent(this, FullScreenGalleryActivity.class);
		// These keys match the ones FullScreenGalleryActivity reads, and the tapped position
		// becomes its starting page.
		intent.putExtra("imagePosition", imagePosition);
		intent.putExtra("album_id", galleryId);
		intent.putExtra("gallery_name", galleryName);
		startActivity(intent);
	}

}

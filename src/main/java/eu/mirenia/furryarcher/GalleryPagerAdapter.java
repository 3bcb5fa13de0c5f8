/*
 * Pages through a list of album photos in a ViewPager, one zoomable PhotoView per page. Each page
 * is inflated, added to the pager and its picture loaded through FacebookImages. The adapter is
 * also the loader's BitmapDisplayer, so display() hides that page's spinner and shows the photo
 * once the bitmap arrives.
 */
package eu.mirenia.furryarcher;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import eu.mirenia.furryarcher.model.AlbumPhoto;
import eu.mirenia.furryarcher.util.FacebookImages;

import java.util.List;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;

import uk.co.senab.photoview.PhotoView;

class GalleryPagerAdapter extends PagerAdapter implements BitmapDisplayer {
	
	/**
	 * Read on every getCount and instantiateItem call, so the list must not be null.
	 */
	List<AlbumPhoto> photos;
	
	private final LayoutInflater inflater;
	private final DisplayImageOptions displayOptions;
	
	public GalleryPagerAdapter(Activity activity, List<AlbumPhoto> photos) {
		inflater = activity.getLayoutInflater();
		// Passing this as the displayer routes every finished load for these options through
		// display().
		displayOptions = new Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(this)
			.build();
		this.photos  = photos;
	}

	@Override
	public int getCount() {
		return this.photos.size();
	}

	@Override
	public Object instantiateItem(View view, int position) { 
		// Inflated without a parent and then added to the pager by hand; this layout is the object
		// returned to the pager.
		FrameLayout layout = (FrameLayout)inflater.inflate(LayoutIds.image_preview, null);

		((ViewPager)view).addView(layout);
		// The photo starts hidden behind a visible spinner; display reverses this when loading
		// finishes.
		layout.findViewById(ViewIds.photo).setVisibility(View.GONE);
		layout.findViewById(ViewIds.progress).setVisibility(View.VISIBLE);

		PhotoView photo = (PhotoView)layout.findViewById(ViewIds.photo);
		FacebookImages.displayImage(photo, photos.get(position).getPicture(), displayOptions, this);

		return layout;
	}
	
	@Override
	public void destroyItem(View pager, int position, Object view) {
		((ViewPager)pager).removeView((View)view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches its object because instantiateItem returns the page's root layout itself.
		return view == object;
	}

	@Override
	public Bitmap display(Bitmap bitmap, ImageView imageView) {
		// The image's parent is the page layout, which also holds the progress view being hidden.
		ViewGroup parent = (ViewGroup) imageView.getParent();
		parent.findViewById(ViewIds.progress).setVisibility(View.GONE);
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
		return bitmap;
	}
}

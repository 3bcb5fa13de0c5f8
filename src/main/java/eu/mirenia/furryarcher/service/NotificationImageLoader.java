/*
 * Runnable that loads one image URL through the Universal Image Loader singleton with memory and
 * disk caching on and a null listener, so the result only fills those caches.
 */
package eu.mirenia.furryarcher.service;

import android.os.Looper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

class NotificationImageLoader implements Runnable {
	
	final String imageUrl;
	final FurryArcherNotificationService service;

	NotificationImageLoader(FurryArcherNotificationService service, String imageUrl) {
		this.service = service;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		// This gives the new executor thread a Looper before loadImage is called. Looper.prepare
		// throws if the thread already has one.
		Looper.prepare();
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
		
		ImageLoader.getInstance().loadImage(imageUrl, options, null);
	}
}

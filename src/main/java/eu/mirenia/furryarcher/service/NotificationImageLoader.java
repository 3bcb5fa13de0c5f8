package eu.mirenia.furryarcher.service;

import android.os.Looper;

import com.a.a.b.c_2;
import com.a.a.b.e;
import com.a.a.b.g;

/**
 * Runnable that cacheImageToFile hands to a thread of its own, carrying the image URL.
 */
class NotificationImageLoader implements Runnable {
	
	final String imageUrl;
	final FurryArcherNotificationService service;

	NotificationImageLoader(FurryArcherNotificationService service, String imageUrl) {
		this.service = service;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		// Gives the executor thread a Looper, which plain executor threads lack.
		Looper.prepare();
		c_2 options = new e().a().b().c();
		
		g.a().a(service.getApplication().getApplicationContext(), imageUrl, options, null);
	}
}

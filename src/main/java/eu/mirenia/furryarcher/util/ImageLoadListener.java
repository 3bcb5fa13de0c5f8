/*
 * Image-loading callback that FacebookImages attaches to every load. When a load fails it puts the
 * no_connection drawable into the target view. It does nothing on start, success or cancel,
 * leaving display of loaded images to ImageLoader.
 */
package eu.mirenia.furryarcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

import eu.mirenia.furryarcher.DrawableResources;

final class ImageLoadListener implements ImageLoadingListener {

	/**
	 * Optional display effect; null when the caller gave none.
	 */
	final BitmapDisplayer delegate;
	final ImageView view;

	ImageLoadListener(BitmapDisplayer delegate, ImageView view) {
		this.delegate = delegate;
		this.view = view;
	}

	// shows the no-connection image instead of the requested one
	@Override
	public void onLoadingFailed(String imageUri, View loadedView, FailReason failReason) {
		// With a displayer, the fallback is decoded to a Bitmap so it appears through the same
		// effect as a loaded image. Without one it is set directly.
		if (delegate != null) {
            delegate.display(BitmapFactory.decodeResource(view.getContext()
                    .getResources(), DrawableResources.no_connection), view);
        } else {
            view.setImageResource(DrawableResources.no_connection);
        }
	}

	@Override
	public void onLoadingStarted(String imageUri, View loadedView) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View loadedView) {
	}
}

package eu.mirenia.furryarcher.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import eu.mirenia.furryarcher.DrawableResources;

/**
 * Wraps an optional delegate. Only load failure is handled; the other callbacks do nothing.
 */
final class ImageLoadListener implements com.a.a.b.a.c {

	final com.a.a.b.b.a_2 delegate;
	final ImageView view;

	ImageLoadListener(com.a.a.b.b.a_2 delegate, ImageView view) {
		this.delegate = delegate;
		this.view = view;
	}

	// shows the no-connection image instead of the requested one
	@Override
	public void a(com.a.a.b.a.a_2 failReason) {
		if (delegate != null) {
            // With a delegate, the no-connection bitmap goes to it instead of being set on the
            // view directly.
            delegate.a(BitmapFactory.decodeResource(view.getContext()
                    .getResources(), DrawableResources.no_connection), view);
        } else {
            view.setImageResource(DrawableResources.no_connection);
        }
	}

	@Override
	public void a() {
	}

	@Override
	public void a(Bitmap loadedImage) {
	}

	@Override
	public void b() {
	}
}

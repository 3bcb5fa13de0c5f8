/*
 * Image view that makes the measured height equal the measured width once it has a drawable with
 * nonzero intrinsic width. Otherwise the normal measurement is kept.
 */
package eu.mirenia.furryarcher.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		Drawable d = getDrawable();

		if (d != null && d.getIntrinsicWidth() != 0) {
		    int w = getMeasuredWidth();

			// This ignores the height spec, so a width of 300 gives a 300 by 300 view even under a
			// smaller height limit.
			setMeasuredDimension(w, w);
		}
	}
}

/*
 * Image view whose height follows the drawable's aspect ratio: it keeps the width from normal
 * measuring and derives the height from it. With no drawable, or a drawable of zero intrinsic
 * width, the normal measurement stands.
 */
package eu.mirenia.furryarcher.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

	public AspectRatioImageView(Context context) {
		super(context);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		Drawable d = getDrawable();

		if (d != null && d.getIntrinsicWidth() != 0) {
			int horizontalPadding = getPaddingLeft() + getPaddingRight();
			int verticalPadding = getPaddingTop() + getPaddingBottom();
			int w = getMeasuredWidth();

			// height follows the drawable's aspect ratio
		    int h = (w-horizontalPadding) * d.getIntrinsicHeight() / d.getIntrinsicWidth()+verticalPadding;

			// With width 220, 10 padding on each side and a 400x300 drawable, h is 200*300/400+20
			// = 170. resolveSize then keeps 170 unless the height spec is exact or caps it lower.
			setMeasuredDimension(w, resolveSize(h, heightMeasureSpec));
		}
	}
}

/*
 * Image view that reads a tintColor attribute from its XML attributes and applies it as a color
 * filter. The one-argument constructor has no attributes and sets no filter.
 */
package eu.mirenia.furryarcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import eu.mirenia.furryarcher.R;


public class SlideMenuImageView extends ImageView {
	private int tintColor;

	public SlideMenuImageView(Context context) {
		super(context);
	}

	public SlideMenuImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle(context, attrs);
	}

	public SlideMenuImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyStyle(context, attrs);
	}

	private void applyStyle(Context context, AttributeSet attrs) {
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.com_aldanix_toasty_view_SlideMenuImageView, 0, 0);

		// When the attribute is absent, the default -1 is still applied as the filter; as an ARGB
		// int it is opaque white.
		tintColor=arr.getColor(R.styleable.com_aldanix_toasty_view_SlideMenuImageView_tintColor, -1);
		arr.recycle();
		this.setColorFilter(tintColor);
	}

}

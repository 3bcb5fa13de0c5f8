/*
 * View pager that catches the IllegalArgumentException thrown by the framework's touch
 * interception. It prints the stack trace and reports no interception, so the gesture goes on to
 * the child views instead of crashing.
 */
package eu.mirenia.furryarcher.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HackyViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		try {
			intercept = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return intercept;
	}

}

/*
 * Stand-in for org.holoeverywhere.slidingmenu.SlidingMenu, HoloEverywhere's slidingmenu addon,
 * which is not served. Only the members the app uses: a frame holding the menu ("behind") and
 * the screen's content ("above"). The menu is GONE until showBehind, which shows it and moves the
 * content right by the menu width; showAbove hides it again. No animation.
 */
package org.holoeverywhere.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	/** Touch modes of setTouchModeAbove: swipe from the left edge, from anywhere, or not at all. */
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout behind;
	private final FrameLayout above;
	private boolean showing;
	private int behindWidth;
	private Drawable shadow;
	private int shadowWidth;
	private float fadeDegree;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private float downX;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(GONE);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Replaces the menu view. */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Replaces the content view. */
	public void setContent(View view, ViewGroup.LayoutParams params) {
		above.removeAllViews();
		above.addView(view, params);
	}

	/** Adds a view over the content; it moves with the content. */
	public void addContent(View view, ViewGroup.LayoutParams params) {
		above.addView(view, params);
	}

	public void setBehindWidthRes(int resId) {
		behindWidth = getResources().getDimensionPixelSize(resId);
		behind.getLayoutParams().width = behindWidth;
		behind.requestLayout();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	/** Kept: how much the menu fades while it slides; with no sliding it is only stored. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public boolean isMenuShowing() {
		return showing;
	}

	/** Shows the menu; the listener hears of it only when the menu was closed. */
	public void showBehind(boolean animate) {
		if (showing) {
			return;
		}
		showing = true;
		behind.setVisibility(VISIBLE);
		above.setTranslationX(behindWidth > 0 ? behindWidth : getWidth());
		invalidate();
		if (openedListener != null) {
			openedListener.onOpened();
		}
	}

	/** Hides the menu; the listener hears of it only when the menu was open. */
	public void showAbove(boolean animate) {
		if (!showing) {
			return;
		}
		showing = false;
		behind.setVisibility(GONE);
		above.setTranslationX(0);
		invalidate();
		if (closedListener != null) {
			closedListener.onClosed();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (showing && shadow != null && shadowWidth > 0) {
			int left = (int) above.getTranslationX();
			shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			shadow.draw(canvas);
		}
	}

	/** While the menu shows, a tap on the content closes it; a swipe to the right opens it as the touch mode allows. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			return showing && downX >= above.getTranslationX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && openIfSwiped(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			return showing || swipeAllowed();
		case MotionEvent.ACTION_MOVE:
			openIfSwiped(ev);
			return true;
		case MotionEvent.ACTION_UP:
			if (showing && downX >= above.getTranslationX()) {
				showAbove(true);
			}
			return true;
		default:
			return true;
		}
	}

	private boolean openIfSwiped(MotionEvent ev) {
		if (!showing && swipeAllowed() && ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			showBehind(true);
			return true;
		}
		return false;
	}

	private boolean swipeAllowed() {
		if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		return touchModeAbove == TOUCHMODE_MARGIN && downX <= 48 * getResources().getDisplayMetrics().density;
	}
}

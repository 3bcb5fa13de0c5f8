/*
 * Stand-in for org.holoeverywhere.slidingmenu.SlidingActivity, HoloEverywhere's slidingmenu addon,
 * which is not served. A HoloEverywhere (ActionBarSherlock) activity whose window content is a
 * SlidingMenu: setContentView fills its content part, setBehindContentView its menu part, so the
 * activity's findViewById finds the views of both.
 */
package org.holoeverywhere.slidingmenu;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import org.holoeverywhere.app.Activity;

public class SlidingActivity extends Activity {
	private SlidingMenu slidingMenu;
	private boolean slidingMenuAttached;
	private boolean slidingActionBarEnabled = true;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResId) {
		setBehindContentView(getLayoutInflater().inflate(layoutResId));
	}

	/** Replaces the menu view and puts the sliding menu in the window if it is not there yet. */
	public void setBehindContentView(View view) {
		getSlidingMenu().setMenu(view);
		attachSlidingMenu();
	}

	/** setContentView(int) and setContentView(View) come here too: the view becomes the content part. */
	@Override
	public void setContentView(View view, LayoutParams params) {
		getSlidingMenu().setContent(view, params);
		attachSlidingMenu();
	}

	@Override
	public void addContentView(View view, LayoutParams params) {
		getSlidingMenu().addContent(view, params);
		attachSlidingMenu();
	}

	/** Kept: whether the action bar moves with the content. Here the action bar stays where it is. */
	public void setSlidingActionBarEnabled(boolean enabled) {
		slidingActionBarEnabled = enabled;
	}

	/** Back closes an open menu first. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && getSlidingMenu().isMenuShowing()) {
			getSlidingMenu().showAbove(true);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	private void attachSlidingMenu() {
		if (!slidingMenuAttached) {
			slidingMenuAttached = true;
			super.setContentView(getSlidingMenu(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}
}

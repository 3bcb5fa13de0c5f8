/*
 * Contract: supply an int layout id and accept an Activity to attach to.
 */
package eu.mirenia.furryarcher;

import org.holoeverywhere.app.Activity;

public interface ActivityBinder {
	int getLayoutResId();

	void attachTo(Activity activity);
}

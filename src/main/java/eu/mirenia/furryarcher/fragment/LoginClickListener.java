/*
 * Handles a click on the comments fragment's connect button. When the device is offline it shows a
 * no-internet dialog; otherwise it asks the hosting activity, which must be a BaseSlidingActivity,
 * to log in, and it gets the result through LoginCallback.
 */
package eu.mirenia.furryarcher.fragment;

import android.view.View;

import eu.mirenia.furryarcher.BaseSlidingActivity;
import eu.mirenia.furryarcher.facebook.DialogUtils;
import eu.mirenia.furryarcher.util.NetworkUtils;

class LoginClickListener implements View.OnClickListener {
	LoginClickListener(CommentsFragment commentsFragment) {
		super();
		this.fragment = commentsFragment;
	}

	final CommentsFragment fragment;

	@Override
	public void onClick(View v) {

		if (!NetworkUtils.isOnline(fragment.getActivity())) {
			DialogUtils.showNoInternetDialog(fragment.getActivity());
		} else {
			((BaseSlidingActivity) fragment.getActivity())
					.requestLogin(new LoginCallback(this));
		}
	}
}

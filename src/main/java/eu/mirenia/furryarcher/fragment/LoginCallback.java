/*
 * Passes a finished login back to the comments fragment, which switches its header to the progress
 * view.
 */
package eu.mirenia.furryarcher.fragment;

import eu.mirenia.furryarcher.LoginCompleteListener;

class LoginCallback implements LoginCompleteListener {

	LoginCallback(LoginClickListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	final LoginClickListener clickListener;

	@Override
	public void onComplete() {
		clickListener.fragment.showLoading();
	}
}

/*
 * Default contacts screen of the library: it gives the base activity the contacts title, selects
 * the contacts menu entry and shows the library's contacts layout, and clicks go straight to the
 * base class.
 */
package eu.mirenia.furryarcher;

import android.os.Bundle;
import android.view.View;

public class ContactsActivity extends BaseSlidingActivity {

	
	public ContactsActivity() {
		super(StringIds.contacts);
	}

	@Override
	protected int getSelectedMenuId() {
		return ViewIds.slide_menu_lnr_contacts;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_contacts);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}
	

}

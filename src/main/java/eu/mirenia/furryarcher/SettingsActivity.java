package eu.mirenia.furryarcher;

import android.os.Bundle;

import eu.mirenia.furryarcher.fragment.SettingsFragment;

/**
 * Holds the settings fragment below the action bar.
 */
public class SettingsActivity extends BaseSlidingActivity {

	public SettingsActivity() {
		super(StringIds.settings);
	}

	@Override
	protected int getSelectedMenuId() {
		return ViewIds.slide_menu_lnr_options;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SettingsFragment()).commit();
	}
}

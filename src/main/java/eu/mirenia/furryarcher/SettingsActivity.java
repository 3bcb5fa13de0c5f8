package eu.mirenia.furryarcher;

import android.os.Bundle;
import android.widget.FrameLayout;

import eu.mirenia.furryarcher.fragment.SettingsFragment;

/**
 * Holds the settings fragment below the action bar, in the content part that the sliding menu moves.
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
		FrameLayout frame = new FrameLayout(this);
		frame.setId(R.id.prefs_frame);
		setContentView(frame);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.prefs_frame, new SettingsFragment()).commit();
	}
}

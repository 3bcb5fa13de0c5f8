/*
 * Shows the settings screen from a preference resource, keeps the sync interval summary in step
 * with the stored value and reports notification toggles as analytics events. The fragment listens
 * to its shared preferences from onCreate until onDestroy. onResume reloads the sync value and
 * refreshes the summary, and each later change to the sync key refreshes it again.
 * onActivityCreated sets the background and puts the app's version name under the about entry.
 */
package eu.mirenia.furryarcher.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;

import eu.mirenia.furryarcher.ColorResources;
import eu.mirenia.furryarcher.PreferencesIds;
import eu.mirenia.furryarcher.StringIds;

import org.holoeverywhere.preference.ListPreference;
import org.holoeverywhere.preference.Preference;
import org.holoeverywhere.preference.PreferenceFragment;
import org.holoeverywhere.preference.PreferenceManager;
import org.holoeverywhere.preference.SharedPreferences;

public class SettingsFragment extends PreferenceFragment implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Resolved once from string resources so onSharedPreferenceChanged can match the changed key
	 * with equals.
	 */
	private String syncTimeKey, notificationsKey;

	private ListPreference syncTimePreference;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(PreferencesIds.preferences);

		syncTimePreference = (ListPreference) getPreferenceScreen()
				.findPreference(getString(StringIds.pref_key_sync_time));
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

		syncTimeKey = getString(StringIds.pref_key_sync_time);
		notificationsKey = getString(StringIds.pref_key_notifications);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setBackgroundResource(
				ColorResources.settings_activity_background);
		Preference aboutApp = getPreferenceScreen().findPreference(
				getString(StringIds.pref_key_about_app));

		// Load app information from the manifest
		PackageManager manager = getActivity().getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(getActivity().getPackageName(), 0);
			// The version name comes from the package manifest; if the lookup fails, the trace is
			// printed and the about summary is left as it was.
			aboutApp.setSummary(info.versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void onResume() {
		super.onResume();
		// Loads the stored sync value, or the default from string resources when none is stored,
		// so the preference and its summary match storage.
		syncTimePreference.setValue(PreferenceManager
				.getDefaultSharedPreferences(getActivity()).getString(
						getString(StringIds.pref_key_sync_time),
						getString(StringIds.default_sync_time_value)));
		updateSyncSummary();
	}

	@Override
	public void onDestroy() {
		// Matches the registration in onCreate, so the preferences stop calling this fragment once
		// it is destroyed.
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals(syncTimeKey)) {
			updateSyncSummary();
		} else if (key.equals(notificationsKey)) {
			// Reads the new state with false as default and sends one event labelled on or off,
			// with value 1.
			if (sharedPreferences.getBoolean(notificationsKey, false)) {
				EasyTracker.getTracker().sendEvent("Settings", "notificationsToggle", "on",
						1L);
			} else {
				EasyTracker.getTracker().sendEvent("Settings", "notificationsToggle",
						"off", 1L);
			}

		}
	}

	private void updateSyncSummary() {
		// The listener can fire while the fragment is detached, and getString needs an attached
		// fragment.
		if (isAdded()) {

			String time = syncTimePreference.getValue();
			// "0" means sync is off. Any other value is shown as hours: "6" gives the
			// sync_data_every_ text, then 6, then the short_hour text.
			if ("0".equals(time)) {
				syncTimePreference.setSummary(getString(StringIds.sync_data_is_disabled));
			} else {
				syncTimePreference.setSummary(getString(StringIds.sync_data_every_)
						+ time + getString(StringIds.short_hour));
			}
		}
	}
}

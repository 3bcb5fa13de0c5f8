/*
 * Robolectric tests for the sliding menu the app's screens share, the settings fragment and the
 * contacts screens. home resets the hasBeenStarted preference and the tracker's hits before
 * building HomeActivity, so each test picks whether the menu opens by itself. Clicks go through
 * click and clickPreference, which fail if the view or preference cannot take the tap, and each
 * started screen is rebuilt from the intent it was sent. assertHighlighted walks every entry in
 * ITEMS, so a screen passes only if its own item alone uses the selected background. Native
 * graphics mode renders real layouts for the screenshots and on-screen positions.
 */
package eu.mirenia.furryarcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aldanix.mediacafe.Host;
import com.aldanix.mediacafe.MediaCafeContactsActivity;
import com.google.analytics.tracking.android.EasyTracker;

import eu.mirenia.furryarcher.fragment.SettingsFragment;

import java.io.File;
import java.util.List;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.preference.ListPreference;
import org.holoeverywhere.preference.Preference;
import org.holoeverywhere.preference.PreferenceManager;
import org.holoeverywhere.slidingmenu.SlidingMenu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

/** The sliding menu from HomeActivity, the settings screen and the contacts screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuSettingsTest {

	/**
	 * The six menu items assertHighlighted checks on every call.
	 */
	private static final int[] ITEMS = { ViewIds.slide_menu_lnr_feed, ViewIds.slide_menu_lnr_galleries,
			ViewIds.slide_menu_lnr_videos, ViewIds.slide_menu_lnr_contacts, ViewIds.slide_menu_lnr_options,
			ViewIds.slide_menu_lnr_about_mirenia };

	/** Each item starts its screen; each screen reached so highlights its own item and only that one. */
	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		// true keeps the menu from opening by itself during the clicks.
		HomeActivity home = home(true);
		assertHighlighted(home, ViewIds.slide_menu_lnr_feed);
		assertOpens(home, ViewIds.slide_menu_lnr_galleries, GalleriesActivity.class);
		assertOpens(home, ViewIds.slide_menu_lnr_videos, VideosActivity.class);
		assertOpens(home, ViewIds.slide_menu_lnr_options, SettingsActivity.class);
		// The AppActivityBinder from getContacts() takes this click and opens the app's own screen.
		assertOpens(home, ViewIds.slide_menu_lnr_contacts, MediaCafeContactsActivity.class);

		// The vendor item opens an external VIEW intent with NEW_TASK and leaves home running.
		click(home, ViewIds.slide_menu_lnr_about_mirenia);
		Intent vendor = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vendor.getAction());
		assertEquals(home.getString(StringIds.aldanix_url), vendor.getDataString());
		assertTrue((vendor.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertFalse(home.isFinishing());

		// Feed starts the main activity and ends the current screen.
		VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
		// From any screen but home, Feed starts HomeActivity and finishes the current screen.
		click(videos, ViewIds.slide_menu_lnr_feed);
		assertEquals(HomeActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
		assertTrue(videos.isFinishing());
	}

	/** First start: the menu opens by itself after 800 ms and stores hasBeenStarted; resume then closes it; home opens it. */
	@Test
	public void menuOpensOnFirstStartThenOnHome() throws Exception {
		// Taken before setup so the automatic open can be shown to come no sooner than 800 ms
		// later.
		long start = System.nanoTime();
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		SlidingMenu menu = controller.get().getSlidingMenu();
		Host.idle();
		assertFalse(menu.isMenuShowing());
		// Right after setup the menu is still closed and the flag not yet stored; both change only
		// when the delayed open runs.
		assertFalse(prefs().getBoolean("hasBeenStarted", false));
		// Up to 100 polls of 20 ms each, about 2 s.
		for (int i = 0; i < 100 && !menu.isMenuShowing(); i++) {
			Thread.sleep(20);
			Host.idle();
		}
		assertTrue(menu.isMenuShowing());
		// 800000000 ns is 800 ms.
		assertTrue(System.nanoTime() - start >= 800000000L);
		assertTrue(prefs().getBoolean("hasBeenStarted", false));
		Host.screenshot(controller.get(), new File("target/menu/home_first_start.png"));

		// Pausing and resuming closes the open menu.
		controller.pause().resume();
		assertFalse(menu.isMenuShowing());
		// The flag is now true, so this start must not open the menu. The 900 ms wait outlasts the
		// 800 ms delay, so a delayed open would already have shown.
		HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Thread.sleep(900);
		Host.idle();
		assertFalse(again.getSlidingMenu().isMenuShowing());

		// The action bar's home button: the view around android.R.id.home takes the tap.
		((View) again.getWindow().getDecorView().findViewById(android.R.id.home).getParent().getParent()).performClick();
		Host.idle();
		assertTrue(again.getSlidingMenu().isMenuShowing());
		assertTrue(EasyTracker.getTracker().getHits().contains("SlidingMenu/openedFromActionBar/yes/1"));
	}

	/** Settings: interval summary and the alarm follow the chosen value, notifications are tracked, about shows the version. */
	@Test
	public void settingsFollowChanges() throws Exception {
		HomeActivity home = home(true);
		AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
		// Before any choice the sync alarm repeats every 6 hours.
		assertEquals(6 * AlarmManager.INTERVAL_HOUR, shadowOf(alarms).peekNextScheduledAlarm().interval);
		click(home, ViewIds.slide_menu_lnr_options);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertHighlighted(settings, ViewIds.slide_menu_lnr_options);
		SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.prefs_frame);
		ListView list = fragment.getListView();
		ListPreference interval = (ListPreference) fragment.findPreference(settings.getString(StringIds.pref_key_sync_time));
		assertEquals("Sync data every 6 h", interval.getSummary().toString());
		assertEquals("1.0", fragment.findPreference(settings.getString(StringIds.pref_key_about_app)).getSummary());
		Host.screenshot(settings, new File("target/menu/settings.png"));

		// Index 0 turns sync off: the summary says so and no alarm remains.
		chooseInterval(list, interval, 0);
		assertEquals(settings.getString(StringIds.sync_data_is_disabled), interval.getSummary().toString());
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		// Index 2 is 3 hours. The summary joins the prefix, "3" and the short hour unit, and
		// exactly one alarm repeats every 3 hours.
		chooseInterval(list, interval, 2);
		assertEquals(settings.getString(StringIds.sync_data_every_) + "3" + settings.getString(StringIds.short_hour),
				interval.getSummary().toString());
		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals(3 * AlarmManager.INTERVAL_HOUR, scheduled.get(0).interval);

		// Clearing first lets the two toggles land at indices 0 and 1.
		EasyTracker.getTracker().clearHits();
		Preference notifications = fragment.findPreference(settings.getString(StringIds.pref_key_notifications));
		// The first tap turns notifications off and the second back on, so the hits read off, then
		// on.
		clickPreference(list, notifications);
		clickPreference(list, notifications);
		List<String> hits = EasyTracker.getTracker().getHits();
		assertTrue(hits.toString(), hits.indexOf("Settings/notificationsToggle/off/1") == 0
				&& hits.indexOf("Settings/notificationsToggle/on/1") == 1);

		// The opened menu is not covered: the settings list slides aside with the content.
		settings.getSlidingMenu().showBehind(true);
		Host.screenshot(settings, new File("target/menu/settings_menu.png"));
		int[] at = new int[2];
		fragment.getView().getLocationOnScreen(at);
		assertTrue(at[0] > 0);
	}

	/** Contacts: the app's screen shows the vendor's contact text with its link; the library's own screen its layout. */
	@Test
	public void contactsScreens() throws Exception {
		HomeActivity home = home(true);
		click(home, ViewIds.slide_menu_lnr_contacts);
		MediaCafeContactsActivity contacts = Robolectric.buildActivity(MediaCafeContactsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		Host.screenshot(contacts, new File("target/menu/contacts.png"));
		// Searches the whole window, since the text view's id is not used.
		TextView text = findText(contacts.getWindow().getDecorView(), contacts.getString(R.string.media_cafe_contacts_text));
		assertTrue(text.isShown());
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		// links[0] throws if the text carries no link.
		assertEquals("http://www.aldanix.com", links[0].getURL());

		// The library's own screen is built without an intent and still highlights the contacts
		// item.
		ContactsActivity library = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		assertTrue(findText(library.getWindow().getDecorView(), library.getString(R.string.contacts_text)).isShown());
		assertHighlighted(library, ViewIds.slide_menu_lnr_contacts);
	}

	private static org.holoeverywhere.preference.SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** HomeActivity as the launcher starts it; started: the menu has been shown before, so it does not open by itself. */
	private static HomeActivity home(boolean started) {
		// commit writes at once, before the new activity reads the flag.
		prefs().edit().putBoolean("hasBeenStarted", started).commit();
		EasyTracker.getTracker().clearHits();
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private static void click(BaseSlidingActivity activity, int item) {
		assertTrue(activity.findViewById(item).performClick());
	}

	/**
	 * Besides the started intent, builds the target screen from it and checks its highlight, while
	 * home stays unfinished.
	 */
	private static void assertOpens(HomeActivity home, int item, Class<? extends BaseSlidingActivity> screen) {
		click(home, item);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertFalse(home.isFinishing());
		assertHighlighted(Robolectric.buildActivity(screen, intent).setup().get(), item);
	}

	/**
	 * For each item, the selected background must appear exactly when id equals item.
	 */
	private static void assertHighlighted(BaseSlidingActivity activity, int item) {
		for (int id : ITEMS) {
			int background = shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
			assertEquals(id == item, background == DrawableResources.slide_menu_item_selected);
		}
	}

	/** Taps the sync interval, then the entry at index in its dialog. */
	private static void chooseInterval(ListView list, ListPreference interval, int index) {
		clickPreference(list, interval);
		// The latest dialog is the list preference's, opened by the tap above.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// No row view is passed; position and id are both index.
		dialog.getListView().performItemClick(null, index, index);
		Host.idle();
	}

	private static void clickPreference(ListView list, Preference preference) {
		ListAdapter adapter = list.getAdapter();
		// Finds the row by identity, since clicks are routed by position. A preference that is not
		// listed fails with its key.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == preference) {
				list.performItemClick(null, i, adapter.getItemId(i));
				Host.idle();
				return;
			}
		}
		throw new AssertionError("not listed: " + preference.getKey());
	}

	/**
	 * Depth-first in child order; returns the first exact text match, or null if none.
	 */
	private static TextView findText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

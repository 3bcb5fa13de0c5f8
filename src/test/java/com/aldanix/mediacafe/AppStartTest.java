/*
 * Checks, under Robolectric, what the application has set up once it is created from the manifest,
 * and what the home screen then shows. The first test reads that state: the image loader, the
 * Facebook session, the next scheduled alarm, which must target the sync service, and the next
 * started service, which must be the registration service. It then builds HomeActivity and looks
 * for its feed list, the progress view in the list's empty view, and the sliding menu. The second
 * test caches an opened publishing session, clears the alarm and the active session, and runs
 * onCreate again. The session must come back open with publish permissions, and a new alarm must
 * be set.
 */
package com.aldanix.mediacafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Session;
import com.facebook.SessionState;
import com.nostra13.universalimageloader.core.ImageLoader;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.HomeActivity;
import eu.mirenia.furryarcher.ViewIds;
import eu.mirenia.furryarcher.facebook.FacebookSession;
import eu.mirenia.furryarcher.service.FurryArcherSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationStartsAndHomeShowsListAndSlidingMenu() {
		ArcherApplication app = (ArcherApplication) RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AppApplication);
		assertTrue(ImageLoader.getInstance().isInited());
		assertNotNull(app.getFacebookSession().getSession());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Two shadows unwrap the alarm: the alarm manager's shadow gives the scheduled alarm, and
		// the PendingIntent's shadow gives the intent it would send.
		Intent sync = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(FurryArcherSyncService.class.getName(), sync.getComponent().getClassName());
		// Reads the next entry of the started-service queue, which must be GCMIntentService.
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(ViewIds.feed_list);
		assertNotNull(list.getAdapter());
		// No rows are loaded yet, so the list shows its empty view, and the progress view inside
		// it is visible.
		assertEquals(View.VISIBLE, list.getEmptyView().findViewById(ViewIds.progress).getVisibility());
		assertNotNull(home.getSlidingMenu().findViewById(ViewIds.slide_menu_lnr_feed));
		assertNotNull(home.findViewById(ViewIds.slide_menu_root));
	}

	@Test
	public void startWithCachedPublishTokenOpensSessionAndSetsAlarm() {
		ArcherApplication app = (ArcherApplication) RuntimeEnvironment.getApplication();
		// the SDK caches the token of an opened session; the next session built at start loads it
		Session.openActiveSessionWithAccessToken(app, AccessToken.createFromExistingAccessToken("cached-token", null, null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, FacebookSession.publishPermissionsWithInstalled), null);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The alarm from the first start is cancelled, so the later check passes only if the
		// second onCreate schedules a new one.
		alarms.cancel(shadowOf(alarms).getNextScheduledAlarm().operation);
		// With no active session, onCreate builds a new Session, which loads the cached token
		// instead of reusing the session opened just above.
		Session.setActiveSession(null);
		try {
			app.onCreate();
			Session session = app.getFacebookSession().getSession();
			assertEquals(SessionState.OPENED, session.getState());
			assertTrue(session.getPermissions().containsAll(FacebookSession.publishPermissions));
			assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
		} finally {
			// Clearing the token information removes the cached token, so later tests in the same
			// process start logged out.
			Session.getActiveSession().closeAndClearTokenInformation();
			Session.setActiveSession(null);
		}
	}
}

/*
 * Base activity for screens that share a sliding side menu, a styled action bar, Facebook login
 * and sync and connectivity broadcasts. onCreate builds the behind view and action bar, puts a
 * click listener on each menu row it can find, and records the current connectivity. onResume
 * highlights the current row and either closes the menu or, until the menu has been opened once,
 * starts DelayedSlidingMenuThread. Login goes through requestFacebookLogin, which opens a session,
 * asks for publish permissions (answered in call) or completes at once. onLoginSucceeded starts a
 * comment-only sync and fetches the profile, which onUserLoaded stores in preferences. Subclasses
 * supply the selected menu id, may override the connectivity hooks, and register and unregister
 * the receivers themselves through the paired methods.
 */
package eu.mirenia.furryarcher;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.EasyTracker;

import eu.mirenia.furryarcher.facebook.Commenter;
import eu.mirenia.furryarcher.facebook.FacebookSession;
import eu.mirenia.furryarcher.facebook.UserListener;
import eu.mirenia.furryarcher.service.FurryArcherSyncService;
import eu.mirenia.furryarcher.util.AnalyticsTracker;
import eu.mirenia.furryarcher.util.NetworkUtils;

import java.util.List;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.preference.PreferenceManager;
import org.holoeverywhere.slidingmenu.SlidingMenu;
import org.holoeverywhere.slidingmenu.SlidingMenu.OnClosedListener;
import org.holoeverywhere.slidingmenu.SlidingMenu.OnOpenedListener;

public abstract class BaseSlidingActivity extends TrackedSlidingActivity implements OnClickListener, StatusCallback, UserListener, OnClosedListener, OnOpenedListener{
	/**
	 * Set once by the constructor and used by setupActionBar as the action bar title.
	 */
	private int titleResId;
	/**
	 * Stored by requestPublishPermissions and run by call() once every publish permission is
	 * granted. It stays set afterwards, so each later call() that sees all publish permissions
	 * runs the same listener again.
	 */
	protected LoginCompleteListener pendingLoginCallback;
	/**
	 * Each receiver is built around this activity. The two sync receivers are registered on
	 * LocalBroadcastManager by registerSyncReceivers. The connectivity receiver is registered with
	 * the platform by registerConnectivityReceiver.
	 */
	private BroadcastReceiver syncStartedReceiver = new ProgressShowReceiver(this);
	private BroadcastReceiver syncEndedReceiver = new ProgressHideReceiver(this);
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	
	protected FacebookSession facebookHelper;
	/**
	 * Set from NetworkUtils.isOnline in onCreate. handleConnectionChange takes the previous state
	 * as an argument and does not write this field.
	 */
	protected boolean connected;
	
	public BaseSlidingActivity(int titleResId) {
		super();
		this.titleResId = titleResId;
	}
	
	/**
	 * Return -1 to skip highlighting. Any other value must be the id of a view in the sliding
	 * menu, because highlightSelectedMenuItem uses the lookup result without a null check.
	 */
	protected abstract int getSelectedMenuId();
	
	/**
	 * Called by handleConnectionChange only on a change of state, never for a repeated state.
	 */
	protected void onConnected() {}
	protected void onDisconnected() {}
	protected void onContentReady() {};
	protected void onMenuReady() {};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// configureSlidingMenu later calls setBehindContentView again with slide_menu_content, so
		// that layout is the last behind view set.
		setBehindContentView(LayoutIds.activity_home);

		// Must be assigned before any code here calls getSession. It is the application-wide
		// session object, so every activity shares it.
		facebookHelper = ArcherApplication.getInstance().getFacebookSession();
		
		//
		// customize the ActionBar
		//
		setupActionBar();

		//
		// customize the SlidingMenu
		//
		configureSlidingMenu();

		// Runs after the behind view is set, so the menu rows can be looked up. Rows that are
		// missing are only logged.
		setMenuClickListeners();
		
		// A missing session or a session without an access token both count as not connected for
		// analytics.
		if (facebookHelper.getSession() == null || facebookHelper.getSession().getAccessToken() == null) {
			AnalyticsTracker.trackFacebookNotConnected();
		}
		
		getSupportActionBar().setIcon(((ArcherApplication)getApplication()).getLauncherIconRes());
		connected = NetworkUtils.isOnline(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		highlightSelectedMenuItem();
		// The flag is written in onOpened. Once it is true, every resume closes the menu without
		// animation.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("hasBeenStarted", false)) {
			getSlidingMenu().showAbove(false);
		} else {
			showMenuOnFirstStart();
		}
		// Paired with the "activity_paused" broadcast that onPause sends.
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("activity_resumed"));
		NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// Clears every notification this app has posted, on each resume.
		nm.cancelAll();
	}
	
	protected void registerConnectivityReceiver() {
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
	
	protected void unregisterConnectivityReceiver() {
		unregisterReceiver(connectivityReceiver);
	}
	
	private void highlightSelectedMenuItem() {
		int selectedItemId = getSelectedMenuId();
		if (selectedItemId == -1) {
			return;
		}
		View menuItem = getSlidingMenu().findViewById(selectedItemId);
		// menuItem is null if selectedItemId is not in the sliding menu, and this line then
		// throws.
		menuItem.setBackgroundResource(DrawableResources.slide_menu_item_selected);
		ScrollView sv = (ScrollView) findViewById(ViewIds.slide_menu_root);
		// The scroll is posted to the ScrollView's queue to run 30 ms later rather than run
		// directly. slide_menu_root must be a ScrollView, or the cast above throws.
		sv.postDelayed(new ScrollToViewRunnable(this, sv, menuItem), 30);
	}

	private void showMenuOnFirstStart() {
		new DelayedSlidingMenuThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("activity_paused"));
	}

	private void setMenuClickListeners() {
		// Rows from contact binders share this activity as their listener, and onClick matches
		// them before the fixed rows below.
		List<ActivityBinder> contacts = ArcherApplication.instance.getContacts();
		for (ActivityBinder binder : contacts) {
			setMenuItemClickListener(binder.getLayoutResId());
		}
		
		setMenuItemClickListener(ViewIds.slide_menu_lnr_feed);
		setMenuItemClickListener(ViewIds.slide_menu_lnr_galleries);
		setMenuItemClickListener(ViewIds.slide_menu_lnr_options);
		setMenuItemClickListener(ViewIds.slide_menu_lnr_about_mirenia);
		setMenuItemClickListener(ViewIds.slide_menu_lnr_contacts);
		setMenuItemClickListener(ViewIds.slide_menu_lnr_videos);
	}
	
	private void setMenuItemClickListener(int viewId) {
		View v = findViewById(viewId);
		if (v != null) {
			v.setOnClickListener(this);
		} else {
			// A missing row is logged at verbose level and skipped, so a menu layout without one
			// of these rows still loads.
			Log.v("BaseSlidingActivity", "Can't find " + viewId +" in sliding menu");
		}
	}
	
	protected void setupActionBar() {
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle(titleResId);
		getSupportActionBar().setIcon(((ArcherApplication)getApplication()).getLauncherIconRes());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(DrawableResources.actionbar_background));

		// The title TextView must exist under one of the two ids tried by findActionBarTitle.
		// Otherwise findViewById gives null and this line throws.
		findActionBarTitle().setTextColor(getResources().getColor(ColorResources.action_bar_text));
	}

	private TextView findActionBarTitle() {
		// getIdentifier returns 0 when the platform defines no such id. The lookup then falls back
		// to the ActionBarSherlock title id kept in ViewIds.
		int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		if (titleId == 0) {
			titleId = ViewIds.abs__action_bar_title;
		}
		TextView title = (TextView) findViewById(titleId);
		return title;
	}

	private void configureSlidingMenu() {
		setSlidingActionBarEnabled(true);
		SlidingMenu sm = getSlidingMenu();
		setBehindContentView(LayoutIds.slide_menu_content);
		sm.setBehindWidthRes(DimensionResources.sliding_menu_width);
		sm.setShadowDrawable(DrawableResources.shadow);
		sm.setShadowWidthRes(DimensionResources.sliding_nemu_shadow_width);
		
		// Fade amount applied to the behind view while the menu slides: 0 means none, 1 means
		// full.
		sm.setFadeDegree(0.35f);

		// TOUCHMODE_MARGIN lets a swipe open the menu only from the screen edge, which keeps
		// swipes inside the content free for other use.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		sm.setBackgroundResource(DrawableResources.slide_menu_background);
		
		// onOpened records the first opening, which stops the first-start behaviour in onResume.
		sm.setOnOpenedListener(this);
		sm.setOnClosedListener(this);
	}

	public void requestLogin(LoginCompleteListener listener) {
		// Same flow as requestFacebookLogin with askPublishPermissions set to false.
		requestFacebookLogin(listener, false);
	}
	
	/**
	 * askPublishPermissions is only passed on to FacebookLoginCallback. A closed session is opened
	 * first. An open session without all publish permissions asks for them. Otherwise listener
	 * completes at once. listener may be null.
	 */
	public void requestFacebookLogin(LoginCompleteListener listener, boolean askPublishPermissions) {
		EasyTracker.getTracker().sendEvent("FacebookLogin", "cliked", "yes", 1l);
		
		// getSession() is used here without the null check that onCreate makes, so a session
		// object must already exist.
		if (!facebookHelper.getSession().isOpened()) {
			facebookHelper.openSession(this, new FacebookLoginCallback(this, askPublishPermissions, listener));
		} else {
			List<String> permissions = facebookHelper.getSession().getPermissions();
			if (!facebookHelper.hasAllPublishPermissions(permissions)) {
				requestPublishPermissions(listener);
			} else {
				if (null != listener) {
					listener.onComplete();
				}
			}
		}
	}
	
	protected void requestPublishPermissions(LoginCompleteListener listener) {
		// Stored before the request because the answer arrives later in call(), not as a return
		// value.
		pendingLoginCallback = listener;
		// This activity is passed twice: as the host for the request and as the StatusCallback
		// that receives call().
		facebookHelper.requestPublishPermissions(this, this);
	}
	
	@Override
	public void call(Session session, SessionState state, Exception exception) {
		// Success needs both no exception and every publish permission. A partial grant counts as
		// a rejection: it only sends the analytics event, and the pending listener does not run.
		if (exception == null && facebookHelper.hasAllPublishPermissions(session.getPermissions())) {
			if (null != pendingLoginCallback) {
				pendingLoginCallback.onComplete();
			}
		} else {
			EasyTracker.getTracker().sendEvent("FacebookLogin", "RejectedPublishPermission", "error", 1l);
		}
	}

	void onLoginSucceeded() {
		startSyncService();

		onFacebookLoggedIn();
	}

	private void startSyncService() {
		Intent msgIntent = new Intent();
		// Only comments are synced: galleries and news are switched off.
		msgIntent.putExtra("syncGalleries", false);
		msgIntent.putExtra("syncNews", false);
		msgIntent.putExtra("syncComments", true);
		msgIntent.setClass(this, FurryArcherSyncService.class);
		startService(msgIntent);
	}
	
	protected void registerSyncReceivers() {
		// The receivers hear only broadcasts whose action is exactly "sync_started" or
		// "start_sync_ended".
		LocalBroadcastManager.getInstance(this).registerReceiver(syncStartedReceiver, new IntentFilter("sync_started"));
		LocalBroadcastManager.getInstance(this).registerReceiver(syncEndedReceiver, new IntentFilter("start_sync_ended"));
	}

	protected void unregisterSyncReceivers() {
		// Each call must follow a registerSyncReceivers call, since it removes the same two
		// receiver instances.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(syncStartedReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(syncEndedReceiver);
	}
	
	protected void onFacebookLoggedIn() {
		EasyTracker.getTracker().sendEvent("FacebookLogin", "loggedIn", "yes", 1l);
		AnalyticsTracker.trackFacebookConnected();
		// The result comes back through onUserLoaded. On failure it comes through onError, which
		// is empty, so a failed fetch changes nothing.
		facebookHelper.fetchUserProfile(this);
	}

	@Override
	public void onUserLoaded(Commenter user) {
		// Writes to the private ".furryarcher" preferences file. commit() writes synchronously on
		// the calling thread.
		getSharedPreferences(".furryarcher", MODE_PRIVATE)
			.edit()
			.putString("user_facebook_id", user.id)
			.putString("user_name", user.name)
			.putString("user_photo", user.pictureUrl)
			.commit();
		ArcherApplication.getInstance().setUserProfile(user);
	}
	
	@Override
	public void onError(String msg) {
	}
	
	private void showLoginFailedDialog(String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(StringIds.login_failed_title);
		alert.setMessage(message);

		alert.setPositiveButton(getString(StringIds.ok), null);

		alert.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes first to the Facebook helper. A false return is treated as a
		// failed login: the session is reset, failure is tracked and a dialog is shown.
		if (!facebookHelper.onActivityResult(this, requestCode, resultCode, data)) {
			facebookHelper.resetSession();
			EasyTracker.getTracker().sendEvent("FacebookLogin", "loggedIn", "error", 1l);
			AnalyticsTracker.trackFacebookNotConnected();
			showLoginFailedDialog(getString(StringIds.failed_to_login_msg));
		}
	}
	
	/**
	 * Hooks fire only on a change of state. For example, (true, false) calls onConnected, (false,
	 * true) calls onDisconnected, and (true, true) or (false, false) do nothing.
	 */
	void handleConnectionChange(boolean isConnectedNow, boolean connectedPrevious) {
		if (isConnectedNow) {
			if (!connectedPrevious) {
				Log.d("connection", "Yes");
				onConnected();
			}
		} else {
			if (connectedPrevious) {
				Log.d("connection", "No");
				onDisconnected();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		List<ActivityBinder> contacts = ArcherApplication.instance.getContacts();
		// A matching contact binder takes the click and returns. The fixed menu ids below are
		// checked only when no binder uses this id.
		for (ActivityBinder binder : contacts) {
			if (binder.getLayoutResId() == id) {
				binder.attachTo(this);
				return;
			}
		}

		Intent i = new Intent();
		if (id == ViewIds.slide_menu_lnr_feed) {
			AnalyticsTracker.trackFacebookAction("feed");
			i.setClass(this, ((ArcherApplication) getApplication()).getMainActivityClass());
			startActivity(i);
			// Only the feed row finishes this activity. The other rows leave it on the back stack
			// under the new screen.
			finish();
		} else if (id == ViewIds.slide_menu_lnr_options ) {
			AnalyticsTracker.trackFacebookAction("settings");
			i.setClass(this, SettingsActivity.class);
			startActivity(i);
		} else if (id == ViewIds.slide_menu_lnr_about_mirenia ) {
			AnalyticsTracker.trackFacebookAction("vendor_url");
			EasyTracker.getTracker().sendEvent("VendorUrl", "opened", "yes", 1l);
			Intent vendorIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringIds.aldanix_url)));
	        // The vendor page opens in a new task through an ACTION_VIEW intent for the URL string
	        // resource.
	        vendorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(vendorIntent);
		} else if (id == ViewIds.slide_menu_lnr_galleries) {
			AnalyticsTracker.trackFacebookAction("gallery");
			startActivity(new Intent(this, ArcherApplication.getInstance().getGalleryActivityClass()));
		} else if (id == ViewIds.slide_menu_lnr_videos) {
			AnalyticsTracker.trackFacebookAction("video");
			startActivity(new Intent(this, VideosActivity.class));
		} else if (id == ViewIds.slide_menu_lnr_contacts) {
			AnalyticsTracker.trackFacebookAction("contacts");
			startActivity(new Intent(this, ArcherApplication.getInstance().getContactsActivityClass()));
		}
		
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed in the
			// Actionbar.
			getSlidingMenu().showBehind(true);
			EasyTracker.getTracker().sendEvent("SlidingMenu", "openedFromActionBar", "yes", 1l);
			break;
		default:
			result = super.onMenuItemSelected(featureId, item);
		}

		return result;
	}

	@Override
	public void onClosed() {
	}

	@Override
	public void onOpened() {
		// The flag is written only on the first opening. Later openings only read it.
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("hasBeenStarted", false)) {
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("hasBeenStarted", true).commit();
		}
	}
}

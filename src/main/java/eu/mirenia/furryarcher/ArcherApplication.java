/*
 * Base application for the app; subclasses supply the Facebook app id and the activity classes and
 * lists. onCreate starts crash reporting and analytics, registers the local resume and pause
 * receivers, configures the shared image loader, opens the Facebook session, schedules syncing
 * and, if enabled, registers for GCM. It keeps a static instance for global access and tracks
 * foreground and syncing state. The user profile and the first-run flag are read from a private
 * preferences file, and notification and sync settings from the default preferences.
 */
package eu.mirenia.furryarcher;

import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gcm.GCMRegistrar;

import eu.mirenia.furryarcher.facebook.Commenter;
import eu.mirenia.furryarcher.facebook.FacebookSession;
import eu.mirenia.furryarcher.feed.FeedSource;
import eu.mirenia.furryarcher.feed.Syncable;
import eu.mirenia.furryarcher.util.AlarmScheduler;
import eu.mirenia.furryarcher.util.TrackingImageDownloader;
import eu.mirenia.furryarcher.util.UniversalImageDownloader;

import java.util.Calendar;
import java.util.List;

import org.acra.ACRA;
import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.internal.AlertController;

@org.acra.annotation.ReportsCrashes(formKey = "", formUri = "http://www.bugsense.com/api/acra?api_key=YOUR_API_KEY")
public abstract class ArcherApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {

	private FacebookSession facebookSession;
	/**
	 * Set by the constructor, so it holds the most recently constructed application and is null
	 * before that; getContext relies on it being set.
	 */
	public static ArcherApplication instance;
	/**
	 * Written only by ActivityResumedReceiver and ActivityPausedReceiver, through the local
	 * broadcasts registered in onCreate.
	 */
	protected boolean isResumed;
	/**
	 * Cache for getUserProfile; once it is set, the stored preferences are no longer read.
	 */
	protected Commenter userProfile;
	public static String apiUrl = "http://backend.example/api/v1/";
	private boolean syncing;
	
	static {
		// Runs once when the class loads, before any layout is inflated, so every inflation of
		// "Internal.RecycleListView" yields the holoeverywhere ListView.
		LayoutInflater.remapHard(
				"Internal.RecycleListView",
				org.holoeverywhere.widget.ListView.class.getName());
	}
	
	public ArcherApplication() {
		instance = this;
	}
	
	public static ArcherApplication getInstance() {
		return instance;
	}

	public static android.content.Context getContext() {
		return instance.getApplicationContext();
	}
	
	@Override
	public void onCreate() {
		// ACRA is initialised before super.onCreate and before any other startup step.
		ACRA.init(this);
		super.onCreate();
		ACRA.getErrorReporter().putCustomData("app-package-id", getPackageName());
		initAnalytics();
		registerActivityReceivers();
		// Memory cache of 2097152 bytes (2 MB), three loader threads, an unbounded disc cache in
		// the "images_cache" directory, and downloads passed through a tracking downloader wrapped
		// in UniversalImageDownloader.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
			.denyCacheImageMultipleSizesInMemory().discCache(new UnlimitedDiscCache(StorageUtils.getOwnCacheDirectory(getApplicationContext(), "images_cache")))
			.enableLogging().imageDownloader(new UniversalImageDownloader(new TrackingImageDownloader(getApplicationContext())))
			.memoryCacheSize(2097152).threadPoolSize(3).build();
		ImageLoader.getInstance().init(config);
		// The session is created and reauthorised at startup, with the subclass's getFacebookAppId.
		facebookSession = new FacebookSession(this, this.getFacebookAppId());
		facebookSession.reauthorize();
		startSyncScheduling();
		// isGcmEnabled returns false here, so GCM registration only happens in subclasses that
		// override it.
		if (isGcmEnabled()) registerGcm();
	}
	
	public boolean isGcmEnabled() {
		return false;
	}
	
	private void registerGcm() {
		// Nothing happens if the server already knows the device. A device without a GCM id
		// requests one; a device that has an id but is not registered on the server sends that id
		// from a background thread, keeping the network call off the main thread.
		if (!GCMRegistrar.isRegisteredOnServer(this)) {
			if (!GCMRegistrar.isRegistered(this)) {
				GCMRegistrar.register(this, getString(StringIds.gcm_project_id));
			} else {
				new Thread(new GcmRegisterRunnable(this)).start();
			}
		}
	}
	
	private void initAnalytics() {
		EasyTracker.getInstance().setContext(this);
	}

	public FacebookSession getFacebookSession() {
		return this.facebookSession;
	}
	
	private void startSyncScheduling() {
		// This listener is also registered again each time the sync-time preference changes, since
		// onSharedPreferenceChanged calls this method.
		PreferenceManager.getDefaultSharedPreferences(this)
			.registerOnSharedPreferenceChangeListener(this);
		// The first sync is scheduled with the current time.
		AlarmScheduler.scheduleSync(this, Calendar.getInstance().getTimeInMillis());
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the sync-time key matters: the pending alarm is cancelled before a new one is
		// scheduled, so the new setting takes effect.
		if (key.equals(this.getString(StringIds.pref_key_sync_time))) {
			AlarmScheduler.cancelSync(this);
			this.startSyncScheduling();
		}
	}
	
	public Commenter getUserProfile() {
		if (this.userProfile != null) return this.userProfile;
		// Missing values default to empty strings, so the returned profile is never null and its
		// fields are never null.
		SharedPreferences prefs = getSharedPreferences(".furryarcher", MODE_PRIVATE);

		Commenter user = new Commenter();
		user.id = prefs.getString("user_facebook_id", "");
		user.pictureUrl = prefs.getString("user_photo", "");
		user.name = prefs.getString("user_name", "");
		this.userProfile = user;
		return userProfile;
	}
	
	public boolean isFirstRun() {
		SharedPreferences prefs = getSharedPreferences(".furryarcher", MODE_PRIVATE);
		// Returns true until markFirstRunDone stores false.
		return prefs.getBoolean("first_run", true);
	}
	
	public boolean areNotificationsEnabled() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Notifications default to on; sound defaults to off.
		return sharedPrefs.getBoolean(this.getString(StringIds.pref_key_notifications), true);
	}
	
	public boolean isNotificationSoundEnabled() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		return sharedPrefs.getBoolean(this.getString(StringIds.pref_key_notification_sound), false);
	}
	
	public void markFirstRunDone() {
		SharedPreferences prefs = getSharedPreferences(".furryarcher", MODE_PRIVATE);
		// commit writes synchronously, so isFirstRun returns false as soon as this returns.
		prefs.edit().putBoolean("first_run", false).commit();
	}
	
	public void setUserProfile(Commenter user) {
		this.userProfile = user;
	}
	
	private void registerActivityReceivers() {
		// Both receivers listen on the local broadcast manager, so only broadcasts sent within
		// this app change isResumed.
		LocalBroadcastManager.getInstance(this).registerReceiver(new ActivityResumedReceiver(this), new IntentFilter("activity_resumed"));
		LocalBroadcastManager.getInstance(this).registerReceiver(new ActivityPausedReceiver(this), new IntentFilter("activity_paused"));
	}
	
	public boolean isInForeground() {
		return isResumed;
	}
	
	public List<Syncable> getSections() {
		return null;
	}
	
	public abstract String getFacebookAppId();
	public abstract Class<? extends BaseSlidingActivity> getMainActivityClass();
	public int getLauncherIconRes() {
		return DrawableResources.ic_launcher; 
	}
	
	/** Set whether a sync is running
	 * 
	 * @param syncing
	 */
	public void setSyncing(boolean syncing) {
		// Only stores the flag; callers set and clear it around a sync.
		this.syncing = syncing;
	}
	
	/** Get whether a sync is running
	 * 
	 * @return
	 */
	public boolean isSyncing() {
		return this.syncing;
	}

	public abstract List<ActivityBinder> getContacts();

	public Class<?> getGalleryActivityClass() {
		return GalleriesActivity.class;
	}
	
	public Class<?> getContactsActivityClass() {
		return ContactsActivity.class;
	}
	
	public abstract Class<?> getNewsActivityClass();
	
	public abstract List<FeedSource> getGalleries();
}

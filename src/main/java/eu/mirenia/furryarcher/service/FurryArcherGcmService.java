/*
 * Handles push events from GCM by handing the registration id to DeviceRegistration and, for each
 * incoming message, starting a sync at once and moving the periodic sync alarm to one configured
 * interval from now. Unregistration does nothing. Deleted-message notices and errors are only
 * logged, and recoverable errors leave the retry decision to the base class.
 */
package eu.mirenia.furryarcher.service;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import eu.mirenia.furryarcher.StringIds;
import eu.mirenia.furryarcher.util.AlarmScheduler;
import eu.mirenia.furryarcher.util.DeviceRegistration;

public class FurryArcherGcmService extends GCMBaseIntentService {
	
	@Override
	protected void onRegistered(Context context, String registrationId) 
	{
		DeviceRegistration.register(registrationId, getApplicationContext());
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) 
	{
	}

	@Override
	protected void onMessage(Context context, Intent data) 
	{
        // cancel alarm that might have been set
        AlarmScheduler.cancelSync(this);

        // force sync
        String syncTimeHours = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(StringIds.pref_key_sync_time), context.getString(StringIds.default_sync_time_value));
        // The preference holds whole hours as a string, so "3" gives 3 × 60 × 60 × 1000 =
        // 10,800,000 ms. A non-numeric value makes Integer.valueOf throw NumberFormatException.
        int timeInterval = Integer.valueOf(syncTimeHours) * 60 * 60 * 1000;
        // A zero or negative setting falls back to one hour, so the alarm is never set at or
        // before now.
        if(timeInterval <= 0) {
            timeInterval = 60 * 60 * 1000;
        }

        // The alarm is cancelled above and set here, so a message restarts the periodic timer from
        // the moment the message arrives.
        AlarmScheduler.scheduleSync(this, System.currentTimeMillis() + timeInterval);

        Intent syncIntent = new Intent(getApplicationContext(), FurryArcherSyncService.class);
        startService(syncIntent);
	}

	@Override
	protected void onDeletedMessages(Context context, int total) 
	{
		Log.i("FurryArcherGCMService", "Received deleted messages notification");
	}

	@Override
	public void onError(Context context, String errorId) 
	{
		Log.i("FurryArcherGCMService", "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) 
	{
		Log.i("FurryArcherGCMService", "Received recoverable error: " + errorId);
		return super.onRecoverableError(context, errorId);
	}
}

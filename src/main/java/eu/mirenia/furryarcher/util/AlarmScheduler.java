/*
 * Schedules and cancels a repeating wake-up alarm that starts FurryArcherSyncService, with the
 * period read from the sync-time preference in hours. Both methods build the same service
 * PendingIntent (request code 0, same intent). That lets cancelSync match and remove the alarm set
 * by scheduleSync, and lets a later scheduleSync replace an earlier one.
 */
package eu.mirenia.furryarcher.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import eu.mirenia.furryarcher.ArrayResources;
import eu.mirenia.furryarcher.StringIds;
import eu.mirenia.furryarcher.service.FurryArcherSyncService;

public class AlarmScheduler {

	public static void scheduleSync(Context context, long firstTime) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent syncIntent = new Intent(context, FurryArcherSyncService.class);
		PendingIntent syncPendingIntent = PendingIntent.getService(context, 0,
				syncIntent, 0);

		context.getResources().getStringArray(
				ArrayResources.pref_sync_time_values);
		// The preference holds hours as a string; a non-numeric value throws
		// NumberFormatException.
		int syncHours = Integer.valueOf(prefs.getString(
				context.getString(StringIds.pref_key_sync_time),
				context.getString(StringIds.default_sync_time_value)));
		// Hours to milliseconds, e.g. 6 gives 21,600,000. A value of 0 schedules nothing.
		// firstTime is wall-clock milliseconds, as RTC_WAKEUP expects.
		int syncInterval = (syncHours* 60 * 60 *1000);
        if (syncInterval > 0) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, syncInterval,
                    syncPendingIntent);
        }
	}
	
	public static void cancelSync(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent syncIntent = new Intent(context, FurryArcherSyncService.class);
		PendingIntent syncPendingIntent = PendingIntent.getService(context, 0,
				syncIntent, 0);
		am.cancel(syncPendingIntent);
	}
}

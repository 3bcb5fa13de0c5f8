/*
 * Stand-in for the GCM client library's registrar (GCMRegistrar), which is not served. There is no
 * push server: registering makes a new registration id here and hands it to the app's
 * <package>.GCMIntentService in a REGISTRATION intent, as the push service would; that service
 * stores it and calls its onRegistered(). State lives in SharedPreferences.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String KEY_REGISTRATION_ID = "regId";
	private static final String KEY_ON_SERVER = "onServer";
	private static final String KEY_SENDER_ID = "senderId";

	private GCMRegistrar() {
	}

	/** Registers for the sender: a new id is delivered to the app's GCMIntentService. */
	public static void register(Context context, String senderId) {
		preferences(context).edit().putString(KEY_SENDER_ID, senderId).commit();
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "reg-" + UUID.randomUUID());
		context.startService(intent);
	}

	/** The registration id held, or "" when there is none. */
	public static String getRegistrationId(Context context) {
		return preferences(context).getString(KEY_REGISTRATION_ID, "");
	}

	/** Whether a registration id is held. */
	public static boolean isRegistered(Context context) {
		return getRegistrationId(context).length() > 0;
	}

	/** Whether the id held is registered on the app's server. */
	public static boolean isRegisteredOnServer(Context context) {
		return preferences(context).getBoolean(KEY_ON_SERVER, false);
	}

	/** Records whether the id held is registered on the app's server. */
	public static void setRegisteredOnServer(Context context, boolean onServer) {
		preferences(context).edit().putBoolean(KEY_ON_SERVER, onServer).commit();
	}

	/** Stores a new id (or "" to clear it); a new id is not yet on the server. */
	static void storeRegistrationId(Context context, String registrationId) {
		preferences(context).edit().putString(KEY_REGISTRATION_ID, registrationId)
				.putBoolean(KEY_ON_SERVER, false).commit();
	}

	static String senderId(Context context) {
		return preferences(context).getString(KEY_SENDER_ID, null);
	}

	private static SharedPreferences preferences(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}

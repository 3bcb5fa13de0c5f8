/*
 * Stand-in for com.google.android.gcm.GCMBaseIntentService of the GCM client library, which is not
 * served. An IntentService that hands the push service's intents to the app's callbacks (their
 * names are the ones the app uses): REGISTRATION with registration_id -> onRegistered, with
 * unregistered -> onUnregistered, with error -> onRecoverableError (SERVICE_NOT_AVAILABLE; true
 * registers again) or onError; RECEIVE -> onMessage, or onDeletedMessages when message_type is
 * deleted_messages.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
	public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	public static final String EXTRA_REGISTRATION_ID = "registration_id";
	public static final String EXTRA_UNREGISTERED = "unregistered";
	public static final String EXTRA_ERROR = "error";
	public static final String EXTRA_MESSAGE_TYPE = "message_type";
	public static final String VALUE_DELETED_MESSAGES = "deleted_messages";
	public static final String EXTRA_TOTAL_DELETED = "total_deleted";
	public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	/** Registered: the new id, already stored. */
	protected abstract void onRegistered(Context context, String registrationId);

	/** Unregistered: the id that was held, already cleared. */
	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	/** An error that registering again will not mend. */
	protected abstract void onError(Context context, String errorId);

	/** A recoverable error; true asks to register again. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if (ACTION_REGISTRATION.equals(action)) {
			handleRegistration(context, intent);
		} else if (ACTION_RECEIVE.equals(action)) {
			if (VALUE_DELETED_MESSAGES.equals(intent.getStringExtra(EXTRA_MESSAGE_TYPE))) {
				String total = intent.getStringExtra(EXTRA_TOTAL_DELETED);
				onDeletedMessages(context, total == null ? 0 : Integer.parseInt(total));
			} else {
				onMessage(context, intent);
			}
		}
	}

	private void handleRegistration(Context context, Intent intent) {
		String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
		String error = intent.getStringExtra(EXTRA_ERROR);
		if (intent.getStringExtra(EXTRA_UNREGISTERED) != null) {
			String old = GCMRegistrar.getRegistrationId(context);
			GCMRegistrar.storeRegistrationId(context, "");
			onUnregistered(context, old);
		} else if (registrationId != null) {
			GCMRegistrar.storeRegistrationId(context, registrationId);
			onRegistered(context, registrationId);
		} else if (ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
			String senderId = GCMRegistrar.senderId(context);
			if (onRecoverableError(context, error) && senderId != null) {
				GCMRegistrar.register(context, senderId);
			}
		} else if (error != null) {
			onError(context, error);
		}
	}
}

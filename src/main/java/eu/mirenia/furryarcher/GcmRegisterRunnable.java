package eu.mirenia.furryarcher;

import com.google.android.gcm.GCMRegistrar;

import eu.mirenia.furryarcher.util.DeviceRegistration;

class GcmRegisterRunnable implements Runnable {
	
	final ArcherApplication app;

	GcmRegisterRunnable(ArcherApplication archerApplication) {
		this.app = archerApplication;
	}
	
	@Override
	public void run() {
		// Runs on a worker thread; the id obtained is handed straight to DeviceRegistration.
		String regId = GCMRegistrar.getRegistrationId(app.getApplicationContext());
		DeviceRegistration.register(regId, app.getApplicationContext());
	}
}

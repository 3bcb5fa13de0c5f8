/*
 * Static helpers shared by the tests and the start run. startBackend points
 * ArcherApplication.apiUrl at a local backend server. runStartedServices builds and runs each
 * service the app queued, idling the main looper after each one. idle runs what is pending on the
 * main looper. screenshot renders an activity's window to a PNG file.
 */
package com.aldanix.mediacafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import eu.mirenia.furryarcher.ArcherApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The host's part in tests and the start: the backend stand-in, started services, screenshots. */
public final class Host {

	private Host() {
	}

	public static BackendServer startBackend(JSONObject data) throws Exception {
		// The server gets the JSON data and the files under src/test/resources/start. apiUrl is
		// static and stays set, so the caller must stop the returned server when done.
		BackendServer server = new BackendServer(data, new File("src/test/resources/start")).start();
		ArcherApplication.apiUrl = server.getUrl();
		return server;
	}

	/** Runs every service the app asked to start, as the platform would, until none is left. */
	@SuppressWarnings("unchecked")
	public static int runStartedServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int count = 0;
		Intent intent;
		// A service run here may queue further services. The loop picks those up as well, so the
		// count includes them, and the loop ends only when the queue is empty.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			ComponentName component = intent.getComponent();
			// The cast is unchecked, so the component must name an IntentService subclass for
			// buildIntentService to accept it.
			Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(component.getClassName());
			Robolectric.buildIntentService(type, intent).create().handleIntent().destroy();
			// Idling after each service lets the work it posted to the main looper run before the
			// next service starts.
			idle();
			count++;
		}
		return count;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void screenshot(Activity activity, File file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly 480x800. The bitmap has the same
		// size, so it captures the whole window even if no real layout pass has run.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// mkdirs creates folders such as target/start on first use. The stream is closed even if
		// compress throws.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}

package com.aldanix.mediacafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import eu.mirenia.furryarcher.HomeActivity;
import eu.mirenia.furryarcher.ViewIds;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;
import stubs.graph.GraphHttps;
import stubs.graph.GraphServer;

/**
 * Starts the app as its host does: Robolectric has created AppApplication from the manifest; the
 * backend stand-in serves src/test/resources/start and the Graph stand-in answers the Facebook SDK,
 * the pushed registration and the sync alarm run, and HomeActivity is launched on a 480x800 screen, the
 * screenshot's size. Once the rows show their images, saves target/start/home.png and prints what the list shows.
 * Run with: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		BackendServer backend = Host.startBackend(new org.json.JSONObject(new String(
				java.nio.file.Files.readAllBytes(new File("src/test/resources/start/backend.json").toPath()), "UTF-8")));
		GraphServer graph = GraphHttps.start(RuntimeEnvironment.getApplication().getString(R.string.facebook_app_id));
		try {
			Host.runStartedServices();
			AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
			shadowOf(alarms).getNextScheduledAlarm().operation.send();
			Host.runStartedServices();
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			ListView list = (ListView) home.findViewById(ViewIds.feed_list);
			for (int i = 0; i < 100 && !rowImagesShown(list); i++) {
				Thread.sleep(50);
				Host.idle();
			}
			Host.screenshot(home, new File("target/start/home.png"));
			System.out.println("Registered devices: " + backend.registrations());
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				Cursor row = (Cursor) list.getAdapter().getItem(i);
				System.out.println("Row " + i + ": " + row.getString(row.getColumnIndex("title")) + " | "
						+ row.getString(row.getColumnIndex("type")) + " | likes " + row.getInt(row.getColumnIndex("likes")));
			}
			System.out.println("Screenshot: target/start/home.png");
		} finally {
			GraphHttps.stop(graph);
			backend.stop();
		}
	}

	private static boolean rowImagesShown(ListView list) {
		if (list.getChildCount() == 0) return false;
		for (int i = 0; i < list.getChildCount(); i++) {
			ImageView image = (ImageView) list.getChildAt(i).findViewById(ViewIds.news_image);
			if (image != null && image.getVisibility() == View.VISIBLE
					&& ImageLoader.getInstance().getLoadingUriForView(image) != null) return false;
		}
		return true;
	}
}

/*
 * Checks that ErrorReports hands a throwable to ACRA, and that AnalyticsTracker turns its calls
 * into hits recorded by EasyTracker's Tracker, read back in order.
 */
package eu.mirenia.furryarcher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	@Test
	public void errorReportsHandTheThrowableToAcra() throws Exception {
		final CrashReportData[] sent = new CrashReportData[1];
		final CountDownLatch latch = new CountDownLatch(1);
		// The sender replaces ACRA's own and captures the report; sending may run on another
		// thread, so the latch waits up to 20 seconds.
		ACRA.getErrorReporter().setReportSender(new ReportSender() {
			@Override
			public void send(CrashReportData report) {
				sent[0] = report;
				latch.countDown();
			}
		});

		ErrorReports.report(new IllegalStateException("feed broke"));

		assertTrue(latch.await(20, TimeUnit.SECONDS));
		assertTrue(sent[0].get(ReportField.STACK_TRACE).contains("feed broke"));
	}

	@Test
	public void analyticsRunThroughTheTracker() {
		// Clearing first makes the hits start at index 0 and drops stale dimensions.
		EasyTracker.getTracker().clearHits();
		AnalyticsTracker.trackSyncDelay(5000, "2000");
		AnalyticsTracker.trackFacebookConnected();
		AnalyticsTracker.trackShare("com.example.mail", "abc");
		List<String> hits = EasyTracker.getTracker().getHits();
		// The timing is the first argument minus the second, 5000 - 2000 = 3000, and a share is an
		// event with value 1.
		assertEquals("timing:Sync/3000/DiffBetweenPostPublishAndSyncTime/time", hits.get(0));
		assertEquals("view:dimension1=fb_connected", hits.get(1));
		assertEquals("Share/abc/com.example.mail/1", hits.get(2));
	}
}

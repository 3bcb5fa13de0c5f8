package eu.mirenia.furryarcher.facebook;

import static org.junit.Assert.*;

import android.app.Activity;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import eu.mirenia.furryarcher.ArcherApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Failures that FacebookSession hands back to its callers instead of leaving them waiting or crashing. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSessionErrorsTest {

	@After
	public void resetSession() {
		Session.setActiveSession(null);
	}

	/** Publish permissions for a closed session with no cached token; a failed picture request of the profile fetch. */
	@Test
	public void failuresReachTheCallbacks() throws Exception {
		FacebookSession facebook = ArcherApplication.getInstance().getFacebookSession();
		facebook.getSession().closeAndClearTokenInformation();
		final Exception[] refused = new Exception[1];
		facebook.requestPublishPermissions(Robolectric.buildActivity(Activity.class).get(), (session, state, exception) -> refused[0] = exception);
		assertNotNull(refused[0]);

		Response failed = Request.executeAndWait(new Request(null, "me")); // no Graph is set up: it fails
		assertNotNull(failed.getError());
		final String[] told = { "nothing" };
		new PictureCallback(facebook, new Commenter(), new UserListener() {
			@Override public void onUserLoaded(Commenter commenter) {
				told[0] = "loaded";
			}

			@Override public void onError(String message) {
				told[0] = "error " + message;
			}
		}).onCompleted(failed);
		assertEquals("error " + failed.getError().getErrorMessage(), told[0]);
	}
}

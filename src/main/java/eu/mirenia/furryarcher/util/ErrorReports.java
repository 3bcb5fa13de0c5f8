/*
 * Sends a throwable to ACRA's error reporter without ending the app.
 */
package eu.mirenia.furryarcher.util;

import org.acra.ACRA;

public class ErrorReports {

	public static void report(Throwable throwable) {
		ACRA.getErrorReporter().handleException(throwable, false);
	}
}

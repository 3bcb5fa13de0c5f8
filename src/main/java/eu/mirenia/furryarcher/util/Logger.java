/*
 * Formats and writes Android log lines at a chosen level. The message is formatted only when the
 * tag is loggable at that level.
 */
package eu.mirenia.furryarcher.util;

import android.util.Log;

public final class Logger {

	public static void verbose(String tag, String message, Object... args) {
		log(Log.VERBOSE, tag, message, args);
	}

	public static void debug(String tag, String message, Object... args) {
		log(Log.DEBUG, tag, message, args);
	}

	public static void warn(String tag, String message, Object... args) {
		log(Log.WARN, tag, message, args);
	}

	public static void error(String tag, String message, Object... args) {
		log(Log.ERROR, tag, message, args);
	}

	public static void log(int severity, String tag, String message,
			Object... args) {
		// Log.isLoggable throws IllegalArgumentException for tags over 23 characters, so longer
		// tags are cut first.
		if (tag != null && tag.length() > 23) {
			// all tags should be short
			tag = tag.substring(0, 23);
		}

		if (Log.isLoggable(tag, severity)) {
			// A trailing Throwable argument also gets its stack trace appended after the formatted
			// message; format ignores the surplus argument.
			Object error = LastElement.last(args);
			message = String.format(message, args);
			if (error instanceof Throwable) {
				message = message + "\n"
						+ Log.getStackTraceString((Throwable) error);
			}
			Log.println(severity, tag, message);
		}
	}

}

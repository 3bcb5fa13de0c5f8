package eu.mirenia.furryarcher.util;

import android.content.Context;
import android.content.Intent;

public class IntentResolver {

	/**
	 * True when some installed activity can handle the intent.
	 */
	public static boolean canResolve(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}

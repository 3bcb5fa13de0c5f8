/*
 * Builds SQL selections that add one equality condition to an optional existing clause and its
 * arguments.
 */
package eu.mirenia.furryarcher.util;

import android.text.TextUtils;

public class SqlArgs {

	public static String whereClause(String baseClause, String column) {
		// E.g. ("a=1", "b") gives "(a=1) AND b=?", and a null or empty base gives "b=?".
		return (TextUtils.isEmpty(baseClause) ? "" : "(" + baseClause
				+ ") AND ") + column + "=?";
	}

	public static String[] appendArg(String[] baseSelectionArgs, String s) {
		String[] args;
		// Null or empty base args yield a one-element array holding s.
		if (baseSelectionArgs != null && baseSelectionArgs.length != 0) {
			args = new String[baseSelectionArgs.length + 1];
			for (int i = 0; i < baseSelectionArgs.length; i++) {
				args[i] = baseSelectionArgs[i];
			}
		} else {
			args = new String[1];
		}
		args[args.length - 1] = s;
		return args;
	}
}

/*
 * Returns the last of its varargs, or null when none are given.
 */
package eu.mirenia.furryarcher.util;

public final class LastElement {

	public static <T> T last(T... array) {
		return array.length > 0 ? array[array.length - 1] : null;
	}
}

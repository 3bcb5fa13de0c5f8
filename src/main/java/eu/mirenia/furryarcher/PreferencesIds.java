/*
 * Holds one resource id, preferences, in the 0x7f06 range.
 */
package eu.mirenia.furryarcher;

public final class PreferencesIds {
	public static final int preferences = 0x7f060000;
}

/*
 * Holds the integer ids of string-array resources as constants.
 */
package eu.mirenia.furryarcher;

/** Array resource ids */
public final class ArrayResources {
	public static final int news_content_titles = 2131689474;
	public static final int pref_sync_time_entries = 2131689472;
	public static final int pref_sync_time_values = 2131689473;
}

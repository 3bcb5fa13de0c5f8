/*
 * A single url column beside "_id", which cursor adapters require.
 */
package eu.mirenia.furryarcher.database;

public interface UrlColumns {
	public static final String [] columns = new String [] {"_id", "url"};
}

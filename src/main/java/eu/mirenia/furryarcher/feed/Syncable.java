/*
 * A job that syncs, given a content resolver to write into.
 */
package eu.mirenia.furryarcher.feed;

import android.content.ContentResolver;

public interface Syncable {

	void sync(ContentResolver contentResolver);
}

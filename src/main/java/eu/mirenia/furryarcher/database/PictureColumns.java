/*
 * Picture rows, each tying a picture to its album through "album_id".
 */
package eu.mirenia.furryarcher.database;

public class PictureColumns {
	public static final String [] columns = new String [] {
		"_id",
		"album_id",
		"picture"
		
	};
}

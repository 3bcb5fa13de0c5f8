/*
 * Album columns that GalleryAdapter queries and binds; cursor adapters need "_id".
 */
package eu.mirenia.furryarcher.database;

public class AlbumColumns  {

	public static final String [] columns = new String [] {
		"_id", "album_id", "name", 
		"date_created", "picture",
		"likes", "comments", 
		"count", "description"};
	
}

/*
 * Comment columns; CommentAdapter's view pairing follows this order by position, and "_id" serves
 * cursor adapters.
 */
package eu.mirenia.furryarcher.database;

public class CommentColumns {
	public static final String [] columns = new String []{
		"_id", 
		"message",
		"likes",
		"pubDate",
		"postId",
		"commentId",
		"commenterName",
		"commenterId",
		"commenterPicture",
		"likedByUser"
	
	};
}

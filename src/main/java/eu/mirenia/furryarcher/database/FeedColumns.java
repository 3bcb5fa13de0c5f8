/*
 * contentColumns adds content, link, likedByUser and permalink to the post fields, and
 * summaryColumns is the projection FeedAdapter queries and binds by position.
 */
package eu.mirenia.furryarcher.database;

public interface FeedColumns {

	public static final String [] contentColumns = new String [] {
		"_id", 
		"content",
		"title", 
		"image", 
		"description", 
		"link",
		"likes", 
		"postId",
		"commentsCount", 
		"likedByUser", 
		"pubDate", 
		"type",
		"permalink",
		"picture_id"
	};
	
	public static final String [] summaryColumns = new String [] {
		"_id", 
		"title", 
		"description",
		"image",
		"pubDate",
		"likes", 
		"commentsCount", 
		"postId", 
		"type",
		"picture_id"
	};
}

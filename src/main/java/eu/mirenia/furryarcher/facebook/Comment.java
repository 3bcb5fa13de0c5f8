/*
 * Holds one Facebook comment parsed from Graph JSON and maps it to ContentValues for storage.
 * fromJson fills only id, message, time and, if asked, the like fields; the caller must set postId
 * and the commenter afterwards.
 */
package eu.mirenia.furryarcher.facebook;

import android.content.ContentValues;

import eu.mirenia.furryarcher.feeder.FacebookFeeder;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment {
	public String id;
	public String postId;
	public String message;
	public String createdTime;
	public Commenter from;
	public int likesCount;
	public boolean likedByUser;

	/**
	 * Starts with an empty Commenter so toContentValues can read from.id, from.name and
	 * from.pictureUrl without a null check, even when no commenter was set.
	 */
	public Comment() {
		likedByUser = false;
		from = new Commenter();
	}

	@Override
	public String toString() {
		return "FacebookComment [id=" + id + ", from=" + from + ", message=" + message + ", createdTime=" + createdTime + ", likesCount=" + likesCount + ", likedByUser=" + likedByUser + "]";
	}

	public static Comment fromJson(JSONObject json, boolean withLikes) throws JSONException {
		Comment comment = new Comment();

		comment.id = json.getString("id");
		comment.message = json.getString("message");
		comment.createdTime = FacebookFeeder.parseTimestamp(json.getString("created_time"));

		// With withLikes false, likesCount stays 0 and likedByUser stays false, and the keys
		// "like_count" and "user_likes" are not read, so JSON without them still parses.
		if (withLikes) {
			comment.likesCount = json.getInt("like_count");
			comment.likedByUser = json.getBoolean("user_likes");
		}

		return comment;
	}

	/**
	 * Writes into the caller's target and returns it, so one ContentValues can be reused across
	 * rows; likedByUser is stored as an integer, for example true becomes 1.
	 */
	public static ContentValues toContentValues(Comment comment, ContentValues target) {
		target.put("commentId", comment.id);
		target.put("message", comment.message);
		target.put("pubDate", comment.createdTime);
		target.put("postId", comment.postId);
		target.put("commenterId", comment.from.id);
		target.put("commenterName", comment.from.name);
		target.put("commenterPicture", comment.from.pictureUrl);
		target.put("likes", comment.likesCount);
		target.put("likedByUser", comment.likedByUser ? 1 : 0);

		return target;
	}
}

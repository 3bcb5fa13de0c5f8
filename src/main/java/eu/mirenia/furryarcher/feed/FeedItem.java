/*
 * Holds one feed post, built either from a post JSON object or from a database cursor row.
 * fromJson reads optional strings as "" when absent and requires the id, permalink, time, counts
 * and type. It then asks FeedUtils for the user's like status, which reads postId, so postId must
 * be set first. fromCursor reads the same fields back by column name, plus content, with
 * likedByUser stored as an int. Neither factory sets commentList.
 */
package eu.mirenia.furryarcher.feed;

import android.database.Cursor;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedItem {

    /**
     * Both factories overwrite this and commentsCount, so -1 remains only on items built with the
     * constructor alone.
     */
    public int likesCount = -1;
    public String title = "";
    public String link = "";
    public String description = "";
    public String content = "";
    public String imageUrl = "";
    public String pubDate = "";
    public String postId;
    public int commentsCount = -1;
    public boolean likedByUser = false;
    public CommentList commentList;
    public String permalink = "";
    public String pictureId = "";
    public String objectId = "";
    /**
     * Also replaced by both factories, which set it from a type string or throw.
     */
    public PostType type = PostType.DEFAULT;

    @Override
    public String toString() {
        return "FeedItem [title=" + title + ", link=" + link
                + ", description=" + description + ", image=" + imageUrl
                + ", pubDate=" + pubDate + ", content=" + content + "], likes="
                + likesCount + "], likedByUser=" + likedByUser + "]";
    }

    public static FeedItem fromJson(JSONObject fbPostJson) throws JSONException {
        FeedItem item = new FeedItem();
        item.pictureId = getStringOrEmpty(fbPostJson, "picture_fbid");
        
        item.imageUrl = getStringOrEmpty(fbPostJson, "picture_url");
        
        item.title = getStringOrEmpty(fbPostJson, "title");
        
        item.description = getStringOrEmpty(fbPostJson, "message");
        
        item.link = getStringOrEmpty(fbPostJson, "link");
        
        item.objectId = getStringOrEmpty(fbPostJson, "object_id");

        // Required fields: a missing key or a wrong type throws JSONException, unlike the optional
        // ones above.
        item.postId = fbPostJson.getString("post_id");
        item.permalink = fbPostJson.getString("permalink");
        // Appending three zeros scales the timestamp text by 1000, e.g. "1400000000" becomes
        // "1400000000000".
        item.pubDate = fbPostJson.getString("created_time") + "000";
        item.likesCount = fbPostJson.getInt("likes_count");
        item.commentsCount = fbPostJson.getInt("comments_count");
        String typeString = fbPostJson.getString("type");
        try {
            // A fixed English locale keeps names containing i mapping correctly, e.g. "link" to
            // LINK; under a Turkish default locale the uppercased text would not match.
            item.type = PostType.valueOf(typeString.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            // Rethrown unchecked, so callers catching only JSONException do not catch an unknown
            // type such as "offer".
            throw new IllegalArgumentException("Unsuported post type: " + typeString, e);
        }
        // May query the session for the like flag; the flag stays false when there is no open
        // session.
        FeedUtils.loadLikeStatus(item);
        return item;
    }

    // Returns the value of the key, or "" when it is missing or null
    private static String getStringOrEmpty(JSONObject json, String key) throws JSONException {
        return json.has(key) && !json.isNull(key) ? json.getString(key) : "";
    }

    public static FeedItem fromCursor(Cursor c) {
        FeedItem item = new FeedItem();
        item.postId = c.getString(c.getColumnIndex("postId"));
        item.content = c.getString(c.getColumnIndex("content"));
        item.commentsCount = c.getInt(c.getColumnIndex("commentsCount"));
        item.description = c.getString(c.getColumnIndex("description"));
        item.imageUrl = c.getString(c.getColumnIndex("image"));
        // Stored as an int: 1 means liked, any other value means not liked.
        item.likedByUser = c.getInt(c.getColumnIndex("likedByUser")) == 1;
        item.link = c.getString(c.getColumnIndex("link"));
        item.likesCount = c.getInt(c.getColumnIndex("likes"));
        item.pubDate = c.getString(c.getColumnIndex("pubDate"));
        
        item.permalink = c.getString(c.getColumnIndex("permalink"));
        item.pictureId = c.getString(c.getColumnIndex("picture_id"));
        // The stored type text is uppercased to the enum name; text matching no PostType throws
        // IllegalArgumentException.
        item.type = PostType.valueOf(c.getString(c.getColumnIndex("type")).toUpperCase());
        
        item.objectId = c.getString(c.getColumnIndex("object_id"));
        return item;
    }

}

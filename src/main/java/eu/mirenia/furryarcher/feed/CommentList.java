/*
 * Builds a post's comments from a JSON object holding a "data" array, filling each comment's like
 * count and liked flag with one session request per comment. Each comment also gets the post's id
 * and a commenter parsed with a picture.
 */
package eu.mirenia.furryarcher.feed;

import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Response;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.facebook.Comment;
import eu.mirenia.furryarcher.facebook.Commenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentList {
    /**
     * Public; parseComments appends to it and does not clear it, so parsing twice into one list
     * keeps both batches.
     */
    public ArrayList<Comment> comments = new ArrayList<Comment>();
    
    public void parseComments(FeedItem item, JSONObject json) throws JSONException {
        JSONArray commentsJson = json.getJSONArray("data");
        for (int i=0; i<commentsJson.length(); ++i) {
            JSONObject commentJson = commentsJson.getJSONObject(i);
            Comment comment = Comment.fromJson(commentJson, false);
            loadLikes(comment);
            comment.postId = item.postId;
            // A comment without a "from" object throws JSONException and ends the whole parse.
            comment.from = Commenter.fromJsonWithPicture(commentJson.getJSONObject("from")); 
            comments.add(comment);
        }
    }

    private void loadLikes(Comment comment) {
            Response res = ArcherApplication.getInstance().getFacebookSession().executeRequestAndWait(comment.id, null, HttpMethod.GET);
            // On an error the message is logged and the comment keeps the like fields it already
            // had.
            if (res.getError() != null) {
                Log.d("FacebookComments", res.getError().getErrorMessage());
                return;
            } else {
                try {
                    // If like_count is missing, neither field changes; if only user_likes is
                    // missing, the count is set and the flag is not.
                    JSONObject result = res.getGraphObject().getInnerJSONObject();
                    comment.likesCount = result.getInt("like_count");
                    comment.likedByUser = result.getBoolean("user_likes");
                } catch (JSONException e) {}
            }
    }
}

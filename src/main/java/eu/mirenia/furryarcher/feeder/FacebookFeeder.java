/*
 * Reads a page feed or a single post from the Graph API through the app's Facebook session and
 * turns link and photo posts into FeedItems. getItems sends the request with a
 * FacebookFeedCallback, which calls parseFeed or parseItem to add to the same list getItems
 * returns. parseItem keeps posts by the owner and dispatches on the post type. Photo posts make a
 * second request, through GraphSourceCallback, for the image source, then scrape the linked page
 * for content. attachComments is also called by BackendFeeder.
 */
package eu.mirenia.furryarcher.feeder;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.HttpMethod;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.facebook.FacebookSession;
import eu.mirenia.furryarcher.feed.CommentList;
import eu.mirenia.furryarcher.feed.FeedItem;
import eu.mirenia.furryarcher.feed.FeedSource;
import eu.mirenia.furryarcher.feed.FeedUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookFeeder implements FeedSource {

	/**
	 * Read by FacebookFeedCallback; an underscore marks a single post id rather than a page id.
	 */
	String pageId;

	public FacebookFeeder(String pageId) {
		this.pageId = pageId;
	}

	@Override
	public List<FeedItem> getItems() {
		List<FeedItem> items = new ArrayList<FeedItem>();

		FacebookSession session = ArcherApplication
				.getInstance().getFacebookSession();
		// Without an open session an empty list is returned and no request is sent.
		if (!session.getSession().isOpened()) {
			return items;
		}

		Bundle params = new Bundle();
		// For a page only the feed field is asked for; a post id gets no fields parameter.
		if (!pageId.contains("_")) {
			params.putString("fields", "feed");
		}
		// FacebookFeedCallback adds to this same list; executeRequest waits for it, so the list is
		// filled when it is returned.
		session.executeRequest(pageId, params, HttpMethod.GET,
				new FacebookFeedCallback(this, items));

		return items;
	}

	void parseFeed(JSONObject jsonObject, List<FeedItem> items)
			throws JSONException {
		JSONObject feed = jsonObject.getJSONObject("feed");
		JSONArray jsonArray = feed.getJSONArray("data");
		// The page's own id becomes the owner filter, so posts by other authors in the feed are
		// dropped.
		String ownerId = jsonObject.getString("id");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject item = jsonArray.getJSONObject(i);
			parseItem(item, items, ownerId);
		}
	}

	void parseItem(JSONObject item, List<FeedItem> items, String ownerId)
			throws JSONException {
		Log.v("FacebookFeeder", String.format("item = %s", item));
		String authorId = getAuthorId(item);
		FeedItem feedItem = new FeedItem();

		// keep only posts authored by the owner
		if (TextUtils.isEmpty(ownerId) || ownerId.equals(authorId)) {
			String typeStr = item.getString("type");
			// valueOf throws IllegalArgumentException for a type outside PostType; it leaves
			// parseFeed and stops the remaining entries.
			PostType postType = PostType
					.valueOf(typeStr.toUpperCase(Locale.ENGLISH));
			Log.v("FacebookFeeder", String.format("type = %s", postType));
			switch (postType) {
			case LINK:
				Log.v("FacebookFeeder", String.format("adding %s", feedItem));
				addLinkPost(feedItem, item, items);
				break;
			case PHOTO:
				Log.v("FacebookFeeder", String.format("adding %s", feedItem));
				addPhotoPost(feedItem, item, items);
				break;

			default:
				// statuses and videos are skipped
				break;
			}
		}
	}

	/**
	 * The list replaces the item's comments even after a JSON error, holding whatever was parsed;
	 * the error goes to ACRA without ending the app.
	 */
	public static void attachComments(FeedItem item, JSONObject commentsJson) {
		CommentList comments = new CommentList();
		try {
			comments.parseComments(item, commentsJson);
		} catch (JSONException e) {
			ACRA.getErrorReporter().handleException(e, false);
		}

		item.commentList = comments;
	}

	private void addPhotoPost(FeedItem feedItem, JSONObject item,
			List<FeedItem> feedItems) throws JSONException {
		// Photo posts without a message are dropped entirely.
		if (item.has("message")) {
			setItemId(feedItem, item);
			loadUserLiked(feedItem, item);
			String description = item.getString("message");
			// The first URL in the message is used, else the post's link field; removing it from
			// the message keeps the description from repeating the link.
			String link = FeedUtils.extractUrl(description);
			if (TextUtils.isEmpty(link)) {
				link = item.getString("link");
			}
			feedItem.title = "";
			feedItem.description = item.getString("message").replace(link, "");
			feedItem.imageUrl = getSourceUrl(item);
			feedItem.link = link;
			feedItem.pubDate = parseTimestamp(item.getString("created_time"));
			// Must follow the imageUrl and link assignments, since the scrape reads both.
			feedItem.content = scrapeLinkContent(feedItem);
			feedItem.likesCount = countLikes(item);

			if (feedItem.content == null) {
				feedItem.content = "";
			}

			// A missing comments object throws and drops the post.
			JSONObject comments = item.getJSONObject("comments");
			feedItem.commentsCount = comments.getInt("count");

			feedItems.add(feedItem);
		}
	}

	/**
	 * Looks up the like state by postId, so setItemId must run first.
	 */
	public static void loadUserLiked(FeedItem feedItem, JSONObject item)
			throws JSONException {
		FacebookSession session = ArcherApplication.getInstance()
				.getFacebookSession();
		feedItem.likedByUser = session.isPostLiked(feedItem.postId,
				session.getUserId());
	}

	/**
	 * The one-slot array lets the callback write the result; null is returned if it was never set.
	 */
	private String getSourceUrl(JSONObject item) throws JSONException {
		String objectId = item.getString("object_id");

		final String[] source = new String[1];
		ArcherApplication.getInstance().getFacebookSession()
				.executeRequest(objectId, null, HttpMethod.GET, new GraphSourceCallback(this, source));

		return source[0];
	}

	public static void addLinkPost(FeedItem feedItem, JSONObject item,
			List<FeedItem> feedItems) throws JSONException {
		setItemId(feedItem, item);
		String description;

		// The description prefers message, then caption, then story; with none the post is
		// skipped.
		if (!item.has("message")) {
			if (!item.has("caption")) {
				if (!item.has("story")) {
					return;
				}
				description = item.getString("story");
			} else {
				description = item.getString("caption");
			}
		} else {
			description = item.getString("message");
		}

		// isNull is true for a missing key or a JSON null, leaving the title unset.
		if (!item.isNull("name")) {
			feedItem.title = item.getString("name");
		}
		feedItem.description = description;
		feedItem.imageUrl = getPictureUrl(item);
		if (!item.isNull("link")) {
			feedItem.link = FeedUtils.encodeUrl(item.getString("link"));
		}
		feedItem.pubDate = parseTimestamp(item.getString("created_time"));
		feedItem.content = "";
		feedItem.likesCount = countLikes(item);
		FeedUtils.loadLikeStatus(feedItem);
		JSONObject comments = item.getJSONObject("comments");
		feedItem.commentsCount = comments.getInt("count");

		feedItems.add(feedItem);
	}

	public static void setItemId(FeedItem feedItem, JSONObject item)
			throws JSONException {
		feedItem.postId = item.getString("id");
	}

	/**
	 * Missing likes or count give 0.
	 */
	public static int countLikes(JSONObject item) {
		int count = 0;
		try {
			JSONObject likes = item.getJSONObject("likes");
			count = likes.getInt("count");
		} catch (JSONException e) {
			// do nothing
		}
		return count;
	}

	/**
	 * Returns epoch milliseconds as a string; an unparseable time falls back to the current time,
	 * so a post always has a date.
	 */
	public static String parseTimestamp(String source) {
		String timestamp = null;
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ssz", Locale.ENGLISH);
		try {
			timestamp = "" + sdf.parse(source).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			timestamp = "" + System.currentTimeMillis();
		}

		return timestamp;
	}

	/**
	 * When the picture URL has a "url" query parameter, its decoded value with '+' turned to
	 * spaces is used; a missing picture gives "".
	 */
	public static String getPictureUrl(JSONObject item) {
		String picture = "";
		try {
			picture = item.getString("picture");
			try {
				Uri uri = Uri.parse(picture);
				String hdPicture = uri.getQueryParameter("url");
				if (!TextUtils.isEmpty(hdPicture)) {
					picture = hdPicture.replace('+', ' ');
				}
			} catch (Exception ex) {
				// keep the original picture url
			}
		} catch (JSONException e) {
		}
		return picture;
	}

	/**
	 * Throws when "from" is missing, before the owner filter runs.
	 */
	public static String getAuthorId(JSONObject item) throws JSONException {
		JSONObject from = item.getJSONObject("from");
		return from.getString("id");
	}

	public static String scrapeLinkContent(FeedItem feedItem) {
		return FeedUtils.scrapeContent(feedItem.link, null,
				null, feedItem.imageUrl);
	}

	@Override
	public String toString() {
		return String.format("fb://%s", pageId);
	}
}

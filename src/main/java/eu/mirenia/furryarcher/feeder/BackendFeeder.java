/*
 * Fetches a page's feed as JSON over HTTP, turns each entry into a FeedItem and stores the
 * response's sync URL in the content provider under "feed_" plus the page id, the same prefix
 * getItems uses when looking up a stored URL. The static comment methods work apart from any
 * instance: refreshComments checks stored comments and counts to decide whether fetchComments must
 * run. fetchComments asks the Facebook session for the newest comments and hands them to
 * FacebookFeeder.attachComments. All fetchComments calls share one static parameter Bundle.
 */
package eu.mirenia.furryarcher.feeder;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Response;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.facebook.FacebookSession;
import eu.mirenia.furryarcher.feed.FeedItem;
import eu.mirenia.furryarcher.feed.FeedSource;
import eu.mirenia.furryarcher.feed.ServiceResponse;
import eu.mirenia.furryarcher.util.ErrorReports;
import eu.mirenia.furryarcher.util.HttpUtils;
import eu.mirenia.furryarcher.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendFeeder implements FeedSource {
	private DefaultHttpClient httpClient;

	/**
	 * Shared by every fetchComments call across all instances; each call clears it before putting
	 * its own limit and offset.
	 */
	private static Bundle requestParams = new Bundle();

	private String pageId;

	public BackendFeeder(String pageId) {
		this.pageId = pageId;

		httpClient = HttpUtils.newHttpClient();
	}

	@Override
	public List<FeedItem> getItems() {
		Logger.verbose("BackendFeeder", "getFeed");
		// A URL stored for this page is used first; only when none exists is the default built
		// from apiUrl, the page id and "/feed" plus a width parameter.
		String urlFromProvider = HttpUtils.getUrlFromProvider("feed_", pageId);
		if (TextUtils.isEmpty(urlFromProvider)) {
			urlFromProvider = HttpUtils.appendWidthParam(ArcherApplication.apiUrl + pageId + "/feed");
		}

		List<FeedItem> items = new ArrayList<FeedItem>();
		HttpGet get = HttpUtils.newGetRequest(urlFromProvider);
		// Any failure in the request, parsing or storing is caught here; items already added stay
		// in the list and are returned.
		try {
			HttpResponse response = httpClient.execute(get);
			String readData = EntityUtils.toString(response.getEntity());
			ServiceResponse serviceResponse = ServiceResponse
					.parse(new JSONObject(readData));

			parseItems(new JSONArray(serviceResponse.getData()), items);

			// Runs only after the whole array parsed, so a response that fails to parse never
			// replaces the stored sync URL.
			storeFeedPage(serviceResponse);
		} catch (Exception e) {
			Log.d("BackendFeeder", "Error while parsing response", e);
			ErrorReports.report(e);

			return items;
		}
		Logger.verbose("BackendFeeder", "returning %d items", items.size());

		return items;
	}

	private void storeFeedPage(ServiceResponse serviceResponse) {
		ContentValues values = new ContentValues();
		values.put("_id", "feed_" + pageId);
		values.put("url",
				serviceResponse.getSyncUrl());

		ArcherApplication.instance.getContentResolver().insert(
				FurryArcherContentProvider.syncUrlsUri, values);
	}

	/**
	 * A bad entry is skipped: JSON errors are reported with its post id, IllegalArgumentException
	 * is only logged. If the entry has no "id", getString throws inside the handler and ends the
	 * whole loop.
	 */
	private void parseItems(JSONArray jsonArray, List<FeedItem> items)
			throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject item = jsonArray.getJSONObject(i);

			try {
				items.add(FeedItem.fromJson(item));
			} catch (JSONException e) {
				ErrorReports.report(new Exception("PostId: "
						+ item.getString("id"), e));
			} catch (IllegalArgumentException e) {
				Log.d("BackendFeeder", e.getMessage());
			}
		}
	}

	/**
	 * Fetches only when the session is open, the post has comments, and there are no stored
	 * comments, no stored count, or the count grew. Example: stored count 10, now 12, fetch; now
	 * 10, nothing happens.
	 */
	public static void refreshComments(FeedItem feedItem) {
		FacebookSession session = ArcherApplication.getInstance().getFacebookSession();
		if (!session.getSession().isOpened()) {
			return;
		}

		// if no comments, skip request
		if (feedItem.commentsCount <= 0) {
			return;
		}

		Cursor storedComments = queryStoredComments(feedItem.postId);
		if (!storedComments.moveToFirst()) {
			fetchComments(feedItem);
		} else {
			Cursor cursor = queryCommentCount(feedItem.postId);
			if (cursor.moveToFirst()) {
				int lastCommentsCount = cursor.getInt(cursor.getColumnIndex("commentsCount"));
				if (feedItem.commentsCount > lastCommentsCount) {
					fetchComments(feedItem);
				}
			} else {
				fetchComments(feedItem);
			}

			cursor.close();
		}

		storedComments.close();
	}

	public static void fetchComments(FeedItem feedItem) {
		FacebookSession session = ArcherApplication.getInstance().getFacebookSession();
		if (!session.getSession().isOpened()) {
			return;
		}

		requestParams.clear();
		// request at most the 25 newest comments
		if (feedItem.commentsCount <= 25) {
			requestParams.putString("limit", "" + feedItem.commentsCount);
		} else {
			int offset = feedItem.commentsCount - 25;
			requestParams.putString("limit", "25");
			requestParams.putString("offset", offset + "");
		}

		Response response = session.executeRequestAndWait(feedItem.postId + "/comments", requestParams, HttpMethod.GET);

		// On error nothing is attached and the item's existing comment list is kept.
		if (response.getError() == null) {
			FacebookFeeder.attachComments(feedItem, response.getGraphObject().getInnerJSONObject());
		}
	}

	@Override
	public String toString() {
		return "www.facebook.com";
	}

	/**
	 * The post id is appended as a path segment; only _id is projected because callers just test
	 * whether any row exists.
	 */
	public static Cursor queryStoredComments(String postId) {
		Uri commentsPostUri = Uri.withAppendedPath(FurryArcherContentProvider.commentsUri, postId);
		return ArcherApplication.getInstance().getContentResolver().query(commentsPostUri, new String[] { "_id" }, null, null, null);
	}

	/**
	 * Reads the comment count last stored in the news table for this post.
	 */
	public static Cursor queryCommentCount(String postId) {
		return ArcherApplication.getInstance().getContentResolver().query(FurryArcherContentProvider.newsUri, new String[] { "commentsCount" },
																			"postId=?", new String[] { postId }, null);
	}
}

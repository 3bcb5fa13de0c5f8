/*
 * Builds a commenter from Graph user JSON, optionally making a blocking Graph request for its
 * picture URL.
 */
package eu.mirenia.furryarcher.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Response;

import eu.mirenia.furryarcher.ArcherApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class Commenter {
	public String id;
	public String name;
	public String pictureUrl;

	/**
	 * The picture request runs synchronously on the calling thread, so fetchPicture true must not
	 * be used on the UI thread.
	 */
	public static Commenter fromJson(JSONObject userJson, boolean fetchPicture) throws JSONException {
		Commenter commenter = new Commenter();

		commenter.id = userJson.getString("id");
		commenter.name = userJson.getString("name");
		if (fetchPicture) {
			commenter.pictureUrl = fetchPictureUrl(commenter.id);
		}

		return commenter;
	}
	
	public static Commenter fromJsonWithPicture(JSONObject userJson) throws JSONException {
		return fromJson(userJson, true);
	}

	/**
	 * Asks the Graph API for the "picture" field of the given id and reads picture.data.url; on a
	 * request error or a JSON error it logs the message and returns url unchanged from its initial
	 * value.
	 */
	public static String fetchPictureUrl(String id) {
		String url = "";

		Bundle params = new Bundle();
		params.putString("fields", "picture");
		Response response = ArcherApplication.getInstance().getFacebookSession().executeRequestAndWait(id, params, HttpMethod.GET);
		if (response.getError() != null) {
			Log.d("FacebookCommenter", response.getError().getErrorMessage());
		} else {
			JSONObject data;
			try {
				data = response.getGraphObject().getInnerJSONObject().getJSONObject("picture").getJSONObject("data");
				url = data.getString("url");
			} catch (JSONException e) {
				Log.d("FacebookCommenter", e.getMessage());
			}
		}

		return url;
	}

	@Override
	public String toString() {
		return "FacebookCommenter [name=" + name + ", id=" + id + ", pictureUrl=" + pictureUrl + "]";
	}
}

/*
 * Wraps a service reply: "data" kept as text for callers to parse as a JSON array, "sync_url" to
 * store for the next sync, and optional paging links. A missing data or sync_url throws
 * JSONException; missing paging fields stay "".
 */
package eu.mirenia.furryarcher.feed;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResponse {
	String data = "";
	String syncUrl = "";
	String prevPage = "";
	String nextPage = "";

	public String getData() {
		return data;
	}

	public String getSyncUrl() {
		return syncUrl;
	}

	public static ServiceResponse parse(JSONObject json) throws JSONException {
		ServiceResponse sr = new ServiceResponse();
		sr.data = json.getString("data");
		sr.syncUrl = json.getString("sync_url");

		if (json.has("paging")) {
			JSONObject paging = json.getJSONObject("paging");
			if (paging.has("previous")) {
				sr.prevPage = paging.getString("previous");
			}
			if (paging.has("next")) {
				sr.nextPage = paging.getString("next");
			}
		}

		return sr;
	}

	@Override
	public String toString() {
		return "ServiceResponse [data=" + data + ", syncUrl=" + syncUrl
				+ ", prevPage=" + prevPage + ", nextPage=" + nextPage + "]";
	}

}

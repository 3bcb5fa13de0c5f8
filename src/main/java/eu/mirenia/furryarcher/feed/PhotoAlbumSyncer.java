/*
 * Syncs a user's photo albums and each album's photos from the app's API into the content
 * provider. sync fetches the album list, inserts each parsed album, then calls loadPhotos to fetch
 * and insert that album's photos. Each request starts from the URL HttpUtils.getUrlFromProvider
 * gives for its key, or a built URL when that is empty. After a successful request, the response's
 * sync_url is stored under "albums_" + userId or "album_" + albumId. If any album's photos fail,
 * the list's stored URL is left unchanged.
 */
package eu.mirenia.furryarcher.feed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.model.Album;
import eu.mirenia.furryarcher.model.AlbumPhoto;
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

public class PhotoAlbumSyncer implements Syncable {
	private static final String LOG_TAG = PhotoAlbumSyncer.class
			.getSimpleName();
	/**
	 * Owner of the albums: part of every built request path and of the "albums_" sync-URL key.
	 */
	private String userId;
	/**
	 * One client made by HttpUtils per syncer, shared by the album list request and every photo
	 * request.
	 */
	private DefaultHttpClient httpClient;

	public PhotoAlbumSyncer(String userId) {
		this.userId = userId;
		this.httpClient = HttpUtils.newHttpClient();
	}

	/**
	 * An album that can't be read is reported and skipped, and the ones after it are still read. A
	 * response that is no list throws, so the sync fails and its URL is kept.
	 */
	private List<Album> parseAlbums(String data) throws JSONException {
		List<Album> albums = new ArrayList<Album>();
		JSONArray json = new JSONArray(data);

		for (int i = 0; i < json.length(); i++) {
			try {
				Album album = new Album();
				album.setAlbumId(json.getJSONObject(i).getString("id"));
				album.setName(json.getJSONObject(i).getString("name"));
				album.setCount(json.getJSONObject(i).getInt("count"));
				// Three zeros scale the timestamp text by 1000, e.g. "1400000000" becomes
				// "1400000000000"; saveAlbum stores it as text.
				album.setDateCreated(json.getJSONObject(i).getString("created_time") + "000");
				album.setPicture(json.getJSONObject(i).getString("picture"));
				album.setLikes(json.getJSONObject(i).getInt("likes"));
				album.setComments(json.getJSONObject(i).getInt("comments"));
				// The JSON "description" goes into the cover field, and saveAlbum writes the cover
				// back to the "description" column.
				album.setCover(json.getJSONObject(i).getString("description"));
				albums.add(album);
			} catch (JSONException e) {
				Logger.warn(LOG_TAG, "can't map response", e);
				ErrorReports.report(e);
			}
		}

		return albums;
	}

	private List<AlbumPhoto> loadPhotos(String albumId) {
		Logger.verbose(LOG_TAG, "get photos for album: " + albumId);

		// The built fallback is apiUrl + userId + "/albums/" + albumId + "/photos", passed through
		// appendWidthParam.
		String firstUrl = HttpUtils.getUrlFromProvider("album_", albumId);

		if (TextUtils.isEmpty(firstUrl)) {
			firstUrl = HttpUtils.appendWidthParam(ArcherApplication.apiUrl + userId
					+ "/albums/" + albumId + "/photos");
		}

		HttpGet request = HttpUtils.newGetRequest(firstUrl);
		ServiceResponse sr;
		ArrayList<AlbumPhoto> result = new ArrayList<AlbumPhoto>();

		try {
			HttpResponse response = httpClient.execute(request);
			String jsonString = EntityUtils.toString(response.getEntity());
			sr = ServiceResponse.parse(new JSONObject(jsonString));
			result.addAll(parsePhotos(sr.getData()));

		} catch (Exception e) {
			ErrorReports.report(e);
			// Any failure here, network or JSON, returns null rather than an empty list, which
			// lets sync tell a failed album from one with no photos; the album's stored URL stays
			// as it was.
			return null;
		}

		ContentValues syncUrlValues = new ContentValues();
		// Written only after the photos were fetched and parsed, under the prefix and id passed to
		// getUrlFromProvider above, so the next call for this album starts from the returned
		// sync_url.
		syncUrlValues.put("_id", "album_" + albumId);
		syncUrlValues.put("url", sr.getSyncUrl());
		ArcherApplication.instance.getContentResolver().insert(
				FurryArcherContentProvider.syncUrlsUri, syncUrlValues);

		Logger.verbose(LOG_TAG, "returning %d photos", result.size());

		return result;
	}

	
	/**
	 * Like parseAlbums: a photo that can't be read is skipped, a response that is no list throws.
	 */
	private List<AlbumPhoto> parsePhotos(String data) throws JSONException {
		List<AlbumPhoto> photos = new ArrayList<AlbumPhoto>();
		JSONArray json = new JSONArray(data);

		for (int i = 0; i < json.length(); i++) {
			try {
				AlbumPhoto photo = new AlbumPhoto();
				photo.setPictureId(json.getJSONObject(i).getString("id"));
				photo.setAlbumId(json.getJSONObject(i).getString("album_id"));
				photo.setName(json.getJSONObject(i).getString("name"));
				photo.setDateCreated(json.getJSONObject(i).getString("created_time") + "000");
				photo.setPicture(json.getJSONObject(i).getString("picture"));
				photo.setLikes(json.getJSONObject(i).getInt("likes"));
				photo.setComments(json.getJSONObject(i).getInt("comments"));

				photos.add(photo);
			} catch (JSONException e) {
				Logger.warn(LOG_TAG, "can't map response", e);
				ErrorReports.report(e);
			}
		}

		return photos;
	}
	
	@Override
	public void sync(ContentResolver contentResolver) {
		Logger.verbose(LOG_TAG, "getAlbums");

		String firstUrl = HttpUtils.getUrlFromProvider("albums_", userId);

		if (TextUtils.isEmpty(firstUrl)) {
			firstUrl = HttpUtils.appendWidthParam(ArcherApplication.apiUrl + userId
					+ "/albums");
		}

		HttpGet request = HttpUtils.newGetRequest(firstUrl);
		// Stays null only if the request fails, and then the catch returns before sr is read
		// below.
		ServiceResponse sr = null;
		List<Album> albums = new ArrayList<Album>();
		boolean failed = false;

		try {
			HttpResponse response = httpClient.execute(request);
			String jsonString = EntityUtils.toString(response.getEntity());
			sr = ServiceResponse.parse(new JSONObject(jsonString));

			// Albums are inserted one at a time as their photos load, so an exception part way
			// leaves the earlier rows inserted and the list URL unchanged.
			albums = parseAlbums(sr.getData());
			for (Album album : albums) {
				ContentValues albumValues = new ContentValues();
				saveAlbum(album, albumValues, contentResolver);
				albumValues.clear();
				//загрузваме и ся снимки;
				List<AlbumPhoto> photos = loadPhotos(album.getAlbumId());
				if (photos == null) { //ако има проблем с конкретен албум, не правим синк на списъка
					failed = true;
					// Skips only this album's photos; the remaining albums are still saved and
					// loaded.
					continue;
				}
				for (AlbumPhoto photo : photos) {
					ContentValues photoValues = new ContentValues();
					savePhoto(photo, photoValues, contentResolver);
					photoValues.clear();
				}
			}
		} catch (Exception e) {
			Log.d(LOG_TAG, "Error while parsing response", e);
			ErrorReports.report(e);
			return;
		}
		if (!failed) {
			ContentValues syncUrlValues = new ContentValues();
			syncUrlValues.put("_id", "albums_" + userId);
			// sr is the album list response, so the next sync starts from its sync_url.
			syncUrlValues.put("url", sr.getSyncUrl());
			ArcherApplication.instance.getContentResolver().insert(FurryArcherContentProvider.syncUrlsUri, syncUrlValues);
		}
		// Counts every parsed album, including any whose photos failed.
		Logger.verbose(LOG_TAG, "synced %d albums", albums.size());
	}

	/**
	 * Maps each Album getter to a column and inserts the row through the resolver that sync
	 * received.
	 */
	private void saveAlbum(Album album, ContentValues values, ContentResolver contentResolver) {
		values.put("album_id", album.getAlbumId());
		values.put("name", album.getName());
		values.put("date_created", album.getDateCreated());
		values.put("picture", album.getPicture());
		values.put("count", album.getCount());
		values.put("likes", album.getLikes());
		values.put("comments", album.getComments());
		values.put("description", album.getCover());

		contentResolver.insert(FurryArcherContentProvider.albumsUri, values);
	}
	
	/**
	 * As saveAlbum, for photosUri: pictureId, read from the JSON "id", becomes the "photo_id"
	 * column.
	 */
	private void savePhoto(AlbumPhoto photo, ContentValues values, ContentResolver contentResolver) {
		values.put("photo_id", photo.getPictureId());
		values.put("album_id", photo.getAlbumId());
		values.put("name", photo.getName());
		values.put("date_created", photo.getDateCreated());
		values.put("picture", photo.getPicture());
		values.put("likes", photo.getLikes());
		values.put("comments", photo.getComments());

		contentResolver.insert(FurryArcherContentProvider.photosUri, values);
	}

}

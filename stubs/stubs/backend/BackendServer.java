/*
 * Stand-in for the app's own backend, which can't be had (ArcherApplication.apiUrl points the app
 * at it: set apiUrl to getUrl()). A small HTTP server on 127.0.0.1 that serves only the data it is
 * given, answering what BackendFeeder, PhotoAlbumSyncer (ServiceResponse, FeedItem.fromJson, Album,
 * AlbumPhoto) and DeviceRegistration read:
 *   GET  {pageId}/feed[?width=N][&since=T]                -> {"data":[post...],  "sync_url":...}
 *   GET  {userId}/albums[?since=T]                        -> {"data":[album...], "sync_url":...}
 *   GET  {userId}/albums/{albumId}/photos[?since=T]       -> {"data":[photo...], "sync_url":...}
 *   POST {packageName}/register (form deviceType, deviceToken, applicationName, applicationVersion)
 *                                                         -> {"result":true} when a token came
 *   GET  any other path: the file under the data folder (images).
 * Data: a JSON file {"feeds":{pageId:[post]}, "albums":{userId:[album]}, "photos":{albumId:[photo]}},
 * or a folder holding that file as backend.json plus the image files. "since" is the newest
 * created_time (seconds) served; a sync_url asks only for items created after it. A "picture_url"
 * or "picture" value that names a file in the folder (e.g. "images/a.png") is sent as this server's
 * URL of that file.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
	private final JSONObject feeds, albums, photos;
	private final File files;
	private final List<Map<String, String>> registrations = new ArrayList<Map<String, String>>();
	private HttpServer server;

	/** data: a JSON file (files served from its folder) or a folder with backend.json. */
	public BackendServer(File data) throws IOException, JSONException {
		this(new JSONObject(new String(read(data.isDirectory() ? new File(data, "backend.json") : data), "UTF-8")),
				data.isDirectory() ? data : data.getAbsoluteFile().getParentFile());
	}

	public BackendServer(JSONObject data, File files) throws JSONException {
		feeds = section(data, "feeds");
		albums = section(data, "albums");
		photos = section(data, "photos");
		this.files = files;
	}

	private static JSONObject section(JSONObject data, String name) throws JSONException {
		if (!data.has(name)) data.put(name, new JSONObject());
		return data.getJSONObject(name);
	}

	public synchronized BackendServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override public void handle(HttpExchange ex) throws IOException {
				try {
					BackendServer.this.handle(ex);
				} catch (Exception e) {
					send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
				}
			}
		});
		server.start();
		return this;
	}

	public BackendServer start() throws IOException {
		return start(0);
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void addPost(String pageId, JSONObject post) throws JSONException {
		add(feeds, pageId, post);
	}

	public synchronized void addAlbum(String userId, JSONObject album) throws JSONException {
		add(albums, userId, album);
	}

	public synchronized void addPhoto(String albumId, JSONObject photo) throws JSONException {
		add(photos, albumId, photo);
	}

	private static void add(JSONObject section, String key, JSONObject item) throws JSONException {
		if (!section.has(key)) section.put(key, new JSONArray());
		section.getJSONArray(key).put(item);
	}

	/** Every registration that came with a token, as its form fields, oldest first. */
	public synchronized List<Map<String, String>> registrations() {
		return new ArrayList<Map<String, String>>(registrations);
	}

	private synchronized void handle(HttpExchange ex) throws IOException, JSONException {
		String[] p = ex.getRequestURI().getPath().substring(1).split("/");
		Map<String, String> query = form(ex.getRequestURI().getRawQuery(), "UTF-8");
		boolean get = "GET".equals(ex.getRequestMethod());
		long since = query.containsKey("since") ? Long.parseLong(query.get("since")) : Long.MIN_VALUE;
		if (get && p.length == 2 && p[1].equals("feed") && feeds.has(p[0])) {
			envelope(ex, feeds.getJSONArray(p[0]), since, query, null);
		} else if (get && p.length == 2 && p[1].equals("albums") && albums.has(p[0])) {
			envelope(ex, albums.getJSONArray(p[0]), since, query, photos);
		} else if (get && p.length == 4 && p[1].equals("albums") && p[3].equals("photos") && hasAlbum(p[0], p[2])) {
			envelope(ex, photos.has(p[2]) ? photos.getJSONArray(p[2]) : new JSONArray(), since, query, null);
		} else if ("POST".equals(ex.getRequestMethod()) && p.length == 2 && p[1].equals("register")) {
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			String charset = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "ISO-8859-1";
			Map<String, String> fields = form(new String(readAll(ex.getRequestBody()), "ISO-8859-1"), charset);
			boolean result = fields.get("deviceToken") != null && fields.get("deviceToken").length() > 0;
			if (result) registrations.add(fields);
			json(ex, 200, new JSONObject().put("result", result));
		} else if (get && file(ex.getRequestURI().getPath()) != null) {
			File f = file(ex.getRequestURI().getPath());
			String type = URLConnection.guessContentTypeFromName(f.getName());
			send(ex, 200, type == null ? "application/octet-stream" : type, read(f));
		} else {
			json(ex, 404, new JSONObject().put("error", "nothing held for " + ex.getRequestMethod() + " " + ex.getRequestURI()));
		}
	}

	private boolean hasAlbum(String userId, String albumId) throws JSONException {
		JSONArray list = albums.optJSONArray(userId);
		for (int i = 0; list != null && i < list.length(); i++) {
			if (albumId.equals(list.getJSONObject(i).optString("id"))) return true;
		}
		return false;
	}

	/** Items created after since; an album also counts as new when one of its photos is. */
	private void envelope(HttpExchange ex, JSONArray items, long since, Map<String, String> query, JSONObject photosByAlbum)
			throws IOException, JSONException {
		JSONArray data = new JSONArray();
		long newest = since == Long.MIN_VALUE ? 0 : since;
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			long created = created(item);
			JSONArray own = photosByAlbum == null ? null : photosByAlbum.optJSONArray(item.optString("id"));
			for (int j = 0; own != null && j < own.length(); j++) {
				created = Math.max(created, created(own.getJSONObject(j)));
			}
			newest = Math.max(newest, created);
			if (created > since) data.put(withUrls(item));
		}
		String sync = getUrl() + ex.getRequestURI().getRawPath().substring(1) + "?"
				+ (query.containsKey("width") ? "width=" + query.get("width") + "&" : "") + "since=" + newest;
		json(ex, 200, new JSONObject().put("data", data).put("sync_url", sync));
	}

	private static long created(JSONObject item) throws JSONException {
		return Long.parseLong(item.getString("created_time").trim());
	}

	private JSONObject withUrls(JSONObject item) throws IOException, JSONException {
		JSONObject copy = new JSONObject(item.toString());
		String[] keys = { "picture_url", "picture" };
		for (String key : keys) {
			String value = copy.optString(key, "");
			if (value.length() > 0 && !value.contains("://") && file("/" + value) != null) {
				copy.put(key, getUrl() + value);
			}
		}
		return copy;
	}

	private File file(String path) throws IOException {
		File root = files.getCanonicalFile();
		File f = new File(root, path).getCanonicalFile();
		return f.isFile() && f.getPath().startsWith(root.getPath() + File.separator) ? f : null;
	}

	private static Map<String, String> form(String text, String charset) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : text == null || text.length() == 0 ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset);
			map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset));
		}
		return map;
	}

	private static void json(HttpExchange ex, int code, JSONObject body) throws IOException {
		send(ex, code, "application/json; charset=utf-8", body.toString().getBytes("UTF-8"));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] read(File f) throws IOException {
		InputStream in = new FileInputStream(f);
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	/** Serves args[0] (data file or folder) on 127.0.0.1, port args[1] or a free one, until killed. */
	public static void main(String[] args) throws Exception {
		BackendServer backend = new BackendServer(new File(args[0]))
				.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println(backend.getUrl());
	}
}

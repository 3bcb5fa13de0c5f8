/*
 * Stand-in for Facebook's Graph API servers, which can't be had. An HTTPS server on 127.0.0.1 that
 * holds Graph objects in memory (pages with their posts, photos, comments, users, likes, access
 * tokens) and answers, from what it holds and what it was sent, the requests that the real Facebook
 * SDK 3.23.1 makes for the app (paths /v2.2/...; GraphHttps points the SDK at it):
 *   GET  me | <id> [?fields=a,b]          the object; users show picture.data.url, pages their feed
 *                                           (newest first) only when asked; posts and photos carry
 *                                           likes and comments {data, count, summary.total_count},
 *                                           comments like_count and user_likes
 *   GET  <id>/comments [?limit&offset]    {data:[comment...]} in the order held, limit 25 by default
 *   GET  me/permissions                   {data:[{permission, status:"granted"}]} of the token
 *   GET  fql?q=SELECT user_id FROM like WHERE post_id|object_id='<id>' AND user_id=<user>
 *                                         {data:[{user_id}]}: one row when that like is held
 *   POST <id>/comments (message)          a new comment by the signed-in user -> {"id": new id}
 *   POST <id>/likes                       the signed-in user likes it -> true
 *   POST / (batch=[{method, relative_url, body}...]) -> [{code, headers, body}...]
 * Every request needs an access token given through addToken (else OAuthException 190), except a
 * GET of a page, post or photo sent with none; the POSTs need publish_actions (else 403, code 200);
 * an object it does not hold -> 400 GraphMethodException, code 100. Bodies may be gzipped
 * (Content-Encoding: gzip), form-urlencoded or multipart/form-data.
 */
package stubs.graph;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphServer {
	private static final Pattern FQL = Pattern.compile(
			"\\s*SELECT\\s+user_id\\s+FROM\\s+like\\s+WHERE\\s+(post_id|object_id)\\s*=\\s*'([^']*)'\\s+AND\\s+user_id\\s*=\\s*'?(\\w+)'?\\s*",
			Pattern.CASE_INSENSITIVE);

	private final Map<String, JSONObject> objects = new HashMap<String, JSONObject>();
	private final Map<String, String> kinds = new HashMap<String, String>();
	private final Map<String, List<String>> children = new HashMap<String, List<String>>();
	private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> tokens = new HashMap<String, Set<String>>();
	private final List<JSONObject> posted = new ArrayList<JSONObject>();
	private final SSLContext ssl;
	private String me;
	private int sequence;
	private int fqlQueries;
	private HttpsServer server;

	/** keyStore: the server's key (JKS or PKCS12) for graph.facebook.test, e.g. target/tls/server.jks. */
	public GraphServer(File keyStore, char[] password) throws IOException, GeneralSecurityException {
		KeyStore keys = KeyStore.getInstance("JKS"); // reads PKCS12 files too
		InputStream in = new FileInputStream(keyStore);
		try {
			keys.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		// The default provider: under Robolectric that is Conscrypt, and a "SunJSSE" server dies there.
		ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
	}

	public synchronized GraphServer start() throws IOException {
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", new HttpHandler() {
			@Override public void handle(HttpExchange ex) throws IOException {
				exchange(ex);
			}
		});
		server.start();
		return this;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The signed-in user ("me"); pictureUrl may be null. */
	public synchronized void setUser(String id, String name, String pictureUrl) throws JSONException {
		addUser(id, name, pictureUrl);
		me = id;
	}

	/** Any other user (e.g. a commenter); pictureUrl may be null. */
	public synchronized void addUser(String id, String name, String pictureUrl) throws JSONException {
		JSONObject user = new JSONObject().put("id", id).put("name", name);
		if (pictureUrl != null) user.put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl).put("is_silhouette", false)));
		put("user", user);
	}

	/** An access token of the signed-in user and the permissions granted with it. */
	public synchronized void addToken(String token, String... permissions) {
		tokens.put(token, new LinkedHashSet<String>(Arrays.asList(permissions)));
	}

	/** A post on a page's feed: id, from{id,name}, type, message, link, picture, object_id, created_time
	 *  ...; its likes.data [{id,name}] and comments.data [comment] become held likes and comments. */
	public synchronized void addPost(String pageId, JSONObject post) throws JSONException {
		if (!objects.containsKey(pageId)) put("page", new JSONObject().put("id", pageId));
		child(pageId, put("post", post));
	}

	/** A photo: id, source, images [{width, height, source}], ... */
	public synchronized void addPhoto(JSONObject photo) throws JSONException {
		put("photo", photo);
	}

	/** A comment (id, message, created_time, from{id,name}) under a post, photo or comment. */
	public synchronized void addComment(String objectId, JSONObject comment) throws JSONException {
		child(objectId, put("comment", comment));
	}

	/** Ids of the users who like the object, in the order the likes came. */
	public synchronized List<String> likesOf(String objectId) {
		return likes.containsKey(objectId) ? new ArrayList<String>(likes.get(objectId)) : new ArrayList<String>();
	}

	/** How many fql queries came so far. */
	public synchronized int fqlQueries() {
		return fqlQueries;
	}

	/** The comments created through POST <id>/comments, oldest first, as held (with parent_id). */
	public synchronized List<JSONObject> commentsPosted() {
		return new ArrayList<JSONObject>(posted);
	}

	private String put(String kind, JSONObject given) throws JSONException {
		JSONObject o = new JSONObject(given.toString());
		String id = o.getString("id");
		JSONObject from = o.optJSONObject("from");
		if (from != null && !objects.containsKey(from.getString("id"))) addUser(from.getString("id"), from.optString("name"), null);
		JSONArray liked = o.has("likes") ? o.getJSONObject("likes").optJSONArray("data") : null;
		for (int i = 0; liked != null && i < liked.length(); i++) {
			JSONObject user = liked.getJSONObject(i);
			if (!objects.containsKey(user.getString("id"))) addUser(user.getString("id"), user.optString("name"), null);
			like(id, user.getString("id"));
		}
		JSONArray comments = o.has("comments") ? o.getJSONObject("comments").optJSONArray("data") : null;
		o.remove("likes");
		o.remove("comments");
		objects.put(id, o);
		kinds.put(id, kind);
		for (int i = 0; comments != null && i < comments.length(); i++) addComment(id, comments.getJSONObject(i));
		return id;
	}

	private void child(String parentId, String id) {
		if (!children.containsKey(parentId)) children.put(parentId, new ArrayList<String>());
		children.get(parentId).add(id);
	}

	private void like(String objectId, String userId) {
		if (!likes.containsKey(objectId)) likes.put(objectId, new LinkedHashSet<String>());
		likes.get(objectId).add(userId);
	}

	/** A Graph error answer: HTTP status and {"error":{message, type, code}}. */
	static class GraphError extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;
		final String json;

		GraphError(int status, String type, int code, String message) {
			super(message);
			this.status = status;
			this.json = "{\"error\":{\"message\":" + JSONObject.quote(message) + ",\"type\":\"" + type + "\",\"code\":" + code + "}}";
		}
	}

	private void exchange(HttpExchange ex) throws IOException {
		int status = 200;
		String text;
		try {
			byte[] body = readAll(ex.getRequestBody());
			if (body.length > 0 && "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
				body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
			}
			Map<String, String> params = form(ex.getRequestURI().getRawQuery());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				params.putAll(multipart(body, type.substring(type.indexOf("boundary=") + 9).trim()));
			} else {
				params.putAll(form(new String(body, "ISO-8859-1")));
			}
			text = answer(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), params, null);
		} catch (GraphError e) {
			status = e.status;
			text = e.json;
		} catch (Exception e) {
			status = 500;
			text = new GraphError(500, "GraphServerException", 1, String.valueOf(e)).json;
		}
		byte[] bytes = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/javascript; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The JSON text answering one request; batchToken: the batch's own access_token, if any. */
	private synchronized String answer(String method, String rawPath, Map<String, String> params, String batchToken)
			throws GraphError, JSONException {
		List<String> path = new ArrayList<String>();
		for (String s : rawPath.split("/")) if (s.length() > 0) path.add(s);
		if (!path.isEmpty() && path.get(0).matches("v\\d+\\.\\d+")) path.remove(0);
		boolean post = "POST".equals(method);
		if (path.isEmpty() && post && params.containsKey("batch")) return batch(new JSONArray(params.get("batch")), params.get("access_token"));
		if (path.isEmpty() || path.size() > 2) throw unsupported(method, rawPath);
		String edge = path.size() > 1 ? path.get(1) : null;
		String token = params.containsKey("access_token") ? params.get("access_token") : batchToken;
		// A page's own objects are public: a GET of one needs no token (the facebook:// image scheme sends none).
		boolean open = !post && edge == null && token == null && Arrays.asList("page", "post", "photo").contains(kinds.get(path.get(0)));
		if (token == null && !open) throw new GraphError(400, "OAuthException", 104, "An access token is required to request this resource.");
		if (!open && (!tokens.containsKey(token) || me == null)) throw new GraphError(400, "OAuthException", 190, "Invalid OAuth access token.");
		String id = path.get(0).equals("me") ? me : path.get(0);
		if (!post && id.equals("fql") && edge == null) return fql(params.get("q"));
		if (!objects.containsKey(id)) throw unsupported(method, id);
		String kind = kinds.get(id);
		if (!post && edge == null) return fields(view(id), params.get("fields"), kind).toString();
		if (!post && "comments".equals(edge)) {
			int offset = params.containsKey("offset") ? Integer.parseInt(params.get("offset")) : 0;
			int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 25;
			JSONArray data = comments(id);
			JSONArray page = new JSONArray();
			for (int i = Math.max(0, offset); i < data.length() && i < offset + limit; i++) page.put(data.get(i));
			return new JSONObject().put("data", page).toString();
		}
		if (!post && "permissions".equals(edge) && id.equals(me)) {
			JSONArray data = new JSONArray();
			for (String p : tokens.get(token)) data.put(new JSONObject().put("permission", p).put("status", "granted"));
			return new JSONObject().put("data", data).toString();
		}
		boolean target = "post".equals(kind) || "photo".equals(kind) || "comment".equals(kind);
		if (post && target && ("likes".equals(edge) || "comments".equals(edge))) {
			if (!tokens.get(token).contains("publish_actions")) {
				throw new GraphError(403, "OAuthException", 200, "(#200) Requires extended permission: publish_actions");
			}
			if ("likes".equals(edge)) {
				like(id, me);
				return "true";
			}
			String message = params.get("message");
			if (message == null || message.trim().length() == 0) throw new GraphError(400, "OAuthException", 100, "(#100) Missing message or attachment");
			String commentId;
			do commentId = id + "_" + (++sequence); while (objects.containsKey(commentId));
			SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
			iso.setTimeZone(TimeZone.getTimeZone("UTC"));
			JSONObject comment = new JSONObject().put("id", commentId).put("message", message).put("created_time", iso.format(new Date()))
					.put("from", new JSONObject().put("id", me).put("name", objects.get(me).optString("name")));
			addComment(id, comment);
			posted.add(new JSONObject(comment.toString()).put("parent_id", id));
			return new JSONObject().put("id", commentId).toString();
		}
		throw unsupported(method, rawPath);
	}

	private static GraphError unsupported(String method, String what) {
		return new GraphError(400, "GraphMethodException", 100, "Unsupported " + method.toLowerCase(Locale.US) + " request. Object with ID '"
				+ what + "' does not exist, cannot be loaded due to missing permissions, or does not support this operation.");
	}

	/** The held object with what is computed for it: likes, comments, picture, feed. */
	private JSONObject view(String id) throws JSONException {
		JSONObject o = new JSONObject(objects.get(id).toString());
		String kind = kinds.get(id);
		Set<String> likers = likes.containsKey(id) ? likes.get(id) : Collections.<String>emptySet();
		if ("comment".equals(kind)) {
			o.put("like_count", likers.size()).put("user_likes", likers.contains(me));
		} else if ("post".equals(kind) || "photo".equals(kind)) {
			JSONArray users = new JSONArray();
			for (String user : likers) users.put(new JSONObject().put("id", user).put("name", objects.containsKey(user) ? objects.get(user).optString("name") : ""));
			o.put("likes", edge(users));
			o.put("comments", edge(comments(id)));
		} else if ("page".equals(kind)) {
			List<JSONObject> feed = new ArrayList<JSONObject>();
			for (String postId : children.containsKey(id) ? children.get(id) : Collections.<String>emptyList()) feed.add(view(postId));
			Collections.sort(feed, new Comparator<JSONObject>() {
				@Override public int compare(JSONObject a, JSONObject b) {
					return b.optString("created_time").compareTo(a.optString("created_time"));
				}
			});
			o.put("feed", new JSONObject().put("data", new JSONArray(feed)));
		}
		return o;
	}

	private static JSONObject edge(JSONArray data) throws JSONException {
		return new JSONObject().put("data", data).put("count", data.length())
				.put("summary", new JSONObject().put("total_count", data.length()));
	}

	private JSONArray comments(String id) throws JSONException {
		JSONArray data = new JSONArray();
		for (String commentId : children.containsKey(id) ? children.get(id) : Collections.<String>emptyList()) {
			if ("comment".equals(kinds.get(commentId))) data.put(view(commentId));
		}
		return data;
	}

	/** Only id and the asked fields; without fields a user hides its picture and a page its feed. */
	private static JSONObject fields(JSONObject o, String fields, String kind) throws JSONException {
		if (fields == null) {
			if ("user".equals(kind)) o.remove("picture");
			if ("page".equals(kind)) o.remove("feed");
			return o;
		}
		List<String> names = new ArrayList<String>();
		names.add("id");
		for (String f : fields.split(",")) names.add(f.trim().split("[.{(]")[0]);
		return new JSONObject(o, names.toArray(new String[names.size()]));
	}

	private String fql(String q) throws GraphError, JSONException {
		fqlQueries++;
		Matcher m = FQL.matcher(q == null ? "" : q);
		if (!m.matches()) throw new GraphError(400, "OAuthException", 601, "(#601) Parser error: the stand-in reads only: " + FQL.pattern());
		// post_id names posts, object_id any other object (photos, comments).
		boolean fits = m.group(1).equalsIgnoreCase("post_id") == "post".equals(kinds.get(m.group(2)));
		JSONArray data = new JSONArray();
		if (fits && likes.containsKey(m.group(2)) && likes.get(m.group(2)).contains(m.group(3))) data.put(new JSONObject().put("user_id", m.group(3)));
		return new JSONObject().put("data", data).toString();
	}

	/** Each part through answer(); a part's body is form-encoded, its own access_token wins. */
	private String batch(JSONArray parts, String batchToken) throws JSONException {
		JSONArray results = new JSONArray();
		for (int i = 0; i < parts.length(); i++) {
			JSONObject part = parts.getJSONObject(i);
			String url = part.getString("relative_url");
			int q = url.indexOf('?');
			Map<String, String> params = form(q < 0 ? null : url.substring(q + 1));
			params.putAll(form(part.optString("body", "")));
			int code = 200;
			String body;
			try {
				body = answer(part.optString("method", "GET").toUpperCase(Locale.US), q < 0 ? url : url.substring(0, q), params, batchToken);
			} catch (GraphError e) {
				code = e.status;
				body = e.json;
			}
			JSONArray headers = new JSONArray().put(new JSONObject().put("name", "Content-Type").put("value", "text/javascript; charset=UTF-8"));
			results.put(new JSONObject().put("code", code).put("headers", headers).put("body", body));
		}
		return results.toString();
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		try {
			for (String pair : text == null || text.length() == 0 ? new String[0] : text.split("&")) {
				int eq = pair.indexOf('=');
				map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return map;
	}

	/** The form fields of a multipart/form-data body (a file part is kept as its bytes' text). */
	private static Map<String, String> multipart(byte[] body, String boundary) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
		for (String part : new String(body, "ISO-8859-1").split("--" + Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
			if (!name.find()) continue;
			String value = part.substring(head + 4);
			if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
			map.put(name.group(1), new String(value.getBytes("ISO-8859-1"), "UTF-8"));
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) out.write(buffer, 0, n);
		return out.toByteArray();
	}
}

/*
 * Serves news, comments, albums (kept in the galleries table), photos and sync URLs from the
 * database that AppDatabase opens. One UriMatcher maps each content URI to a table, and for some
 * URIs to a key taken from the last path segment. Most queries merge that key into the caller's
 * selection and register a notification URI so their cursors refresh. Insert acts as an upsert: it
 * looks for an existing row by a natural key from the values, then updates or inserts it and
 * notifies observers. Update and delete work on the rows a URI names, and a special news URI
 * clears the recent flag on every flagged news row.
 */
package eu.mirenia.furryarcher.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.StringIds;
import eu.mirenia.furryarcher.database.AppDatabase;
import eu.mirenia.furryarcher.util.SqlArgs;

public class FurryArcherContentProvider extends ContentProvider {
	/**
	 * Match codes returned by uriMatcher. The values only need to be distinct; the *_ID codes and
	 * ALBUMS_PHOTOS and SYNC_URLS belong to URIs that end in a key.
	 */
	private static final int COMMENTS_ID = 2;

	private static final int COMMENTS = 3;

	private static final int NEWS_ID = 1;

	private static final int NEWS = 0;

	private static final int NEWEST_NEWS = 4;

	private static final int ALBUMS = 5;

	private static final int ALBUMS_ID = 6;

	private static final int ALBUMS_PHOTOS = 7;

	private static final int PHOTOS_ID = 8;

	private static final int PHOTOS = 9;

	private static final int UNMARK_RECENT_NEWS = 10;

	private static final int SYNC_URLS = 11;

	private static final int SYNC_URLS_REC = 12;

	/**
	 * Read from the application when the class first loads, so ArcherApplication.getInstance()
	 * must already return an instance then. It is declared before the URIs and the static block,
	 * and Java runs static initializers in textual order, so every use below sees it set.
	 */
	public static final String authority = ArcherApplication.getInstance().getString(StringIds.authority_type);

	public static final Uri newsUri = Uri.parse("content://" + authority + "/news");
	public static final Uri newestNewsUri = Uri.parse(newsUri.toString() + "/NEWEST");
	public static final Uri unmarkRecentUri = Uri.parse(newsUri.toString() + "/UNMARK_RECENT");

	public static final Uri albumsUri = Uri.parse("content://" + authority + "/albums");
	public static final Uri photosUri = Uri.parse("content://" + authority + "/photos");

	public static final Uri syncUrlsUri = Uri.parse("content://" + authority + "/sync_urls");

	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		uriMatcher.addURI(authority, "news", NEWS);
		uriMatcher.addURI(authority, "news/#", NEWS_ID);
		uriMatcher.addURI(authority, "news/NEWEST", NEWEST_NEWS);
		uriMatcher.addURI(authority, "news/UNMARK_RECENT", UNMARK_RECENT_NEWS);

		uriMatcher.addURI(authority, "comments", COMMENTS);
		uriMatcher.addURI(authority, "comments/*", COMMENTS_ID);

		uriMatcher.addURI(authority, "albums", ALBUMS);
		uriMatcher.addURI(authority, "albums/#", ALBUMS_ID);
		uriMatcher.addURI(authority, "albums/photos/*", ALBUMS_PHOTOS);

		uriMatcher.addURI(authority, "photos/#", PHOTOS_ID);
		uriMatcher.addURI(authority, "photos", PHOTOS);

		uriMatcher.addURI(authority, "sync_urls/*", SYNC_URLS);
		uriMatcher.addURI(authority, "sync_urls", SYNC_URLS_REC);

	}

	public static final Uri commentsUri = Uri.parse("content://" + authority + "/comments");

	/**
	 * Base for the ALBUMS_PHOTOS pattern: append an album id, e.g. .../albums/photos/12 queries
	 * the photos whose album_id is 12.
	 */
	public static final Uri albumPhotosUri = Uri.parse(albumsUri.toString() + "/photos");

	private AppDatabase databaseHelper;

	@Override public boolean onCreate() {
		// Only builds the helper; returning true reports that the provider loaded.
		databaseHelper = new AppDatabase(getContext());
		return true;
	}

	@Override public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Log.d("FurryArcherContentProvider", String.format("query %s", uri));
		int match = uriMatcher.match(uri);
		// Each handled case builds its own selection; codes with no case here fall through to the
		// null return at the end.
		switch (match) {
			case ALBUMS: {
				Log.d("FurryArcherContentProvider", "query all albums");
				if (TextUtils.isEmpty(sortOrder)) {
					// Newest galleries first unless the caller chose an order.
					sortOrder = "date_created DESC";
				}
				Cursor cursor = databaseHelper.getReadableDatabase().query("galleries", projection, selection, selectionArgs, null, null, sortOrder);
				// Album upserts in insert notify albumsUri, which refreshes this cursor.
				cursor.setNotificationUri(getContext().getContentResolver(), albumsUri);
				return cursor;
			}
			case NEWS_ID: {
				// the row id is the last path segment
				if (TextUtils.isEmpty(selection)) {
					selection = "";
				} else {
					// Wrapping the caller's clause keeps any OR in it from escaping the AND, e.g.
					// "source=? OR x=?" becomes "(source=? OR x=?) AND _id=?".
					selection = "(" + selection + ") AND ";
				}
				selection += "_id=?";

				// The array grows by one slot and keeps the caller's args in order, because the
				// added placeholder is the last "?" in the selection. For args ["rss"] and news/42
				// the result is ["rss", "42"].
				if (selectionArgs == null || selectionArgs.length == 0) {
					selectionArgs = new String[1];
				} else {
					String[] args = new String[selectionArgs.length + 1];
					for (int i = 0; i < selectionArgs.length; ++i) {
						args[i] = selectionArgs[i];
					}
					selectionArgs = args;
				}

				selectionArgs[selectionArgs.length - 1] = uri.getLastPathSegment();
				Cursor cursor = databaseHelper.getReadableDatabase().query("news", projection, selection, selectionArgs, null, null, sortOrder);
				cursor.setNotificationUri(getContext().getContentResolver(), uri);
				return cursor;
			}
			case NEWS:{
				Log.d("FurryArcherContentProvider", "query all news");
				if (TextUtils.isEmpty(sortOrder)) {
					sortOrder = "pubDate DESC";
				}
				Cursor cursor = databaseHelper.getReadableDatabase().query("news", projection, selection, selectionArgs, null, null, sortOrder);
				cursor.setNotificationUri(getContext().getContentResolver(), newsUri);
				return cursor;
			}
			case NEWEST_NEWS:{
				Log.d("FurryArcherContentProvider", "query newest news");
				if (TextUtils.isEmpty(selection)) {
					selection = "";
				} else {
					// No trailing space here; the leading space of " recent = 1 " separates AND
					// from the column, giving "(sel) AND recent = 1 ".
					selection = "(" + selection + ") AND";
				}
				selection += " recent = 1 ";
				if (TextUtils.isEmpty(sortOrder)) {
					// LIMIT rides inside the ORDER BY text, so only the single newest recent row
					// comes back, and only when the caller passes no sort order; a caller's own
					// order returns every recent row.
					sortOrder = "pubDate DESC LIMIT 1";
				}
				// Unlike the other queries, this cursor registers no notification URI.
				return databaseHelper.getReadableDatabase().query("news", projection, selection, selectionArgs, null, null, sortOrder);
			}
			case SYNC_URLS:{
				Log.d("FurryArcherContentProvider", "query sync url for id " + uri.getLastPathSegment());
				selection = SqlArgs.whereClause(selection, "_id");
				selectionArgs = SqlArgs.appendArg(selectionArgs, uri.getLastPathSegment());
				Cursor cursor = databaseHelper.getReadableDatabase().query("sync_urls", projection, selection, selectionArgs, null, null, sortOrder);
				cursor.setNotificationUri(getContext().getContentResolver(), uri);
				return cursor;
			}
			case ALBUMS_PHOTOS: {
				Log.d("FurryArcherContentProvider", "query photos for album " + uri.getLastPathSegment());
				if(TextUtils.isEmpty(sortOrder)) {
					// Default order is oldest photo first.
					sortOrder = "date_created";
				}
				selection = SqlArgs.whereClause(selection, "album_id");
				selectionArgs = SqlArgs.appendArg(selectionArgs, uri.getLastPathSegment());
				Cursor cursor = databaseHelper.getReadableDatabase().query("photos", projection, selection, selectionArgs, null, null, sortOrder);
				cursor.setNotificationUri(getContext().getContentResolver(), uri);
				return cursor;
			}
			case COMMENTS_ID:
				// the post id is the last path segment
				if (TextUtils.isEmpty(selection)) {
					selection = "";
				} else {
					selection = "(" + selection + ") AND ";
				}
				// The segment is a post id, so comments/17 returns every comment of post 17, not
				// the comment row whose _id is 17.
				selection += "postId=?";

				if (selectionArgs == null || selectionArgs.length == 0) {
					selectionArgs = new String[1];
				} else {
					String[] args = new String[selectionArgs.length + 1];
					for (int i = 0; i < selectionArgs.length; ++i) {
						args[i] = selectionArgs[i];
					}
					selectionArgs = args;
				}

				selectionArgs[selectionArgs.length - 1] = uri.getLastPathSegment();
				Cursor cursor = databaseHelper.getReadableDatabase().query("comments", projection, selection, selectionArgs, null, null, sortOrder);
				// A comment's update notifies comments/<rowId>, which is below commentsUri.
				cursor.setNotificationUri(getContext().getContentResolver(), commentsUri);
				return cursor;
		}
		// Reached for codes without a query case, such as comments, photos, photos/#, albums/#,
		// sync_urls and news/UNMARK_RECENT, and for unmatched URIs.
		return null;
	}

	/**
	 * Deletes from the table that the URI names, with the caller's selection. A URI ending in a key
	 * also matches that key, as query does; unmatched URIs delete nothing.
	 */
	@Override public int delete(Uri uri, String selection, String[] selectionArgs) {
		String table;
		String keyColumn = null;
		switch (uriMatcher.match(uri)) {
			case NEWS: table = "news"; break;
			case NEWS_ID: table = "news"; keyColumn = "_id"; break;
			case COMMENTS: table = "comments"; break;
			case COMMENTS_ID: table = "comments"; keyColumn = "postId"; break;
			case ALBUMS: table = "galleries"; break;
			case ALBUMS_ID: table = "galleries"; keyColumn = "_id"; break;
			case ALBUMS_PHOTOS: table = "photos"; keyColumn = "album_id"; break;
			case PHOTOS: table = "photos"; break;
			case PHOTOS_ID: table = "photos"; keyColumn = "_id"; break;
			case SYNC_URLS_REC: table = "sync_urls"; break;
			case SYNC_URLS: table = "sync_urls"; keyColumn = "_id"; break;
			default: return 0;
		}
		// Keyless URIs delete with the caller's selection alone; with a null selection
		// SQLiteDatabase.delete removes every row of the table.
		if (keyColumn != null) {
			selection = SqlArgs.whereClause(selection, keyColumn);
			selectionArgs = SqlArgs.appendArg(selectionArgs, uri.getLastPathSegment());
		}
		int deleted = databaseHelper.getWritableDatabase().delete(table, selection, selectionArgs);
		// Sent for the URI as given, even when nothing was deleted.
		getContext().getContentResolver().notifyChange(uri, null, false);
		return deleted;
	}

	@Override public Uri insert(Uri uri, ContentValues contentValues) {
		Log.d("FurryArcherContentProvider", String.format("insert %s", uri));
		// Codes without a case here (news/#, news/NEWEST, albums/#, photos/#, sync_urls/x) write
		// nothing.
		int match = uriMatcher.match(uri);

		switch (match) {
			case ALBUMS: {
				String rowId;
				SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
				// album_id is the natural key, so the values must carry it. A match updates that
				// row by _id, otherwise a new row is inserted; both paths notify albumsUri.
				Cursor cursor = writableDatabase.query("galleries", new String[] { "_id", "album_id" }, "album_id=?", new String[] { contentValues.getAsString("album_id") }, null, null, null);
				if (cursor.moveToFirst()) {
					rowId = String.valueOf(cursor.getLong(cursor.getColumnIndex("_id")));
					writableDatabase.update("galleries", contentValues, "_id=?", new String[] { rowId });
					getContext().getContentResolver().notifyChange(albumsUri, null, false);
				} else {
					insertRow("galleries", albumsUri, contentValues, writableDatabase);
				}
				cursor.close();
				break;
			}
			case PHOTOS: {
				String rowId;
				SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
				// Same upsert as albums, keyed on photo_id and notifying photosUri.
				Cursor cursor = writableDatabase.query("photos", new String[] { "_id", "photo_id" }, "photo_id=?", new String[] { contentValues.getAsString("photo_id") }, null, null, null);
				if (cursor.moveToFirst()) {
					rowId = String.valueOf(cursor.getLong(cursor.getColumnIndex("_id")));
					writableDatabase.update("photos", contentValues, "_id=?", new String[] { rowId });
					getContext().getContentResolver().notifyChange(photosUri, null, false);
				} else {
					insertRow("photos", photosUri, contentValues, writableDatabase);
				}
				cursor.close();
				break;
			}
			case NEWS: {
				SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
				// A news row is identified by the postId and source pair, so the same postId from
				// two sources makes two rows.
				Cursor cursor = writableDatabase.query("news", new String[] { "_id", "postId", "source" }, "postId=? AND source=?", new String[] { contentValues.getAsString("postId"), contentValues.getAsString("source") }, null, null, null);
				try {
					if (cursor.moveToFirst()) {
						if (cursor.getCount() == 0) {
							long rowId = writableDatabase.insert("news", null, contentValues);
							getContext().getContentResolver().notifyChange(newsUri, null, false);
							Log.d("FurryArcherContentProvider", String.format("insert news with id: %d", rowId));
						} else {
							// Written into the caller's ContentValues before updating, so a post
							// that is already stored is saved with recent 0; only newly inserted
							// rows keep the recent value the caller passed.
							contentValues.put("recent", 0);
							int update = writableDatabase.update("news", contentValues, "_id=?", new String[] { cursor.getString(0) });
							Log.v("FurryArcherContentProvider", String.format("updated %d with id=%s", update, cursor.getString(0)));
							// Observers hear of the update only when a row actually changed.
							if (update > 0)
								getContext().getContentResolver().notifyChange(newsUri, null, false);
						}
					} else {
						insertRow("news", newsUri, contentValues, writableDatabase);
					}
				} finally {
					cursor.close();
				}
				break;
			}
			case SYNC_URLS_REC: {
				SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
				// Keyed on the _id inside the values, not on the URI; the update path sends no
				// notification.
				Cursor cursor = writableDatabase.query("sync_urls", new String[] { "_id" }, "_id=?", new String[] { contentValues.getAsString("_id") }, null, null, null);
				if (cursor.moveToFirst()) {
					String rowId = cursor.getString(cursor.getColumnIndex("_id"));
					writableDatabase.update("sync_urls", contentValues, "_id=?", new String[] { rowId });
				} else {
					insertRow("sync_urls", syncUrlsUri, contentValues, writableDatabase);
				}
				cursor.close();
				break;
			}
			case COMMENTS:
			// Both comment URIs upsert by the commentId in the values; any segment after comments/
			// is ignored.
			case COMMENTS_ID: {
				SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
				Cursor cursor = findCommentByCommentId(contentValues, writableDatabase);
				try {
					if (cursor.moveToFirst()) {
						int update = writableDatabase.update("comments", contentValues, "_id=?", new String[] { cursor.getString(cursor.getColumnIndex("_id")) });
						Log.v("FurryArcherContentProvider", String.format("updated %d with id=%s", update, cursor.getString(cursor.getColumnIndex("_id"))));
						if (update > 0)
							getContext().getContentResolver().notifyChange(commentsUri, null, false);
					} else {
						insertRow("comments", commentsUri, contentValues, writableDatabase);
					}

				} finally {
					cursor.close();
				}
				break;
			}
		}
		// Returns the URI that was passed in, not one naming the new row, whichever branch ran.
		return uri;
	}

	private void insertRow(String table, Uri uri, ContentValues contentValues, SQLiteDatabase writableDatabase) {
		// insert yields -1 when the row cannot be written; the notification and log still follow.
		long rowId = writableDatabase.insert(table, null, contentValues);
		getContext().getContentResolver().notifyChange(uri, null, false);
		Log.d("FurryArcherContentProvider", String.format("insert "+table+" with id: %d", rowId));
	}

	/**
	 * Puts the URI key first to match "_id = ? and " + where: id "7" with ["a"] gives ["7", "a"],
	 * and a null array gives ["7"].
	 */
	private static String[] prependIdArg(String id, String[] whereArgs) {
		if (whereArgs == null) {
			return new String[] { id };
		}
		String[] args = new String[whereArgs.length + 1];
		args[0] = id;
		System.arraycopy(whereArgs, 0, args, 1, whereArgs.length);
		return args;
	}

	/**
	 * Queried through the writable handle already open in insert; the caller closes the returned
	 * cursor.
	 */
	private Cursor findCommentByCommentId(ContentValues contentValues, SQLiteDatabase writableDatabase) {
		return writableDatabase.query("comments", new String[]{"_id", "commentId"}, "commentId=?", new String[]{contentValues.getAsString("commentId")}, null, null, null);
	}

	@Override
	public int update(Uri uri, ContentValues contentValues, String where, String[] whereArgs) {
		// Each handled case returns from inside its try, so no case falls into the next.
		switch (uriMatcher.match(uri)) {
			case SYNC_URLS: {
				try {
					SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
					String urlId = uri.getLastPathSegment();
					if (TextUtils.isEmpty(where)) {
						return writableDatabase.update("sync_urls", contentValues, "_id = ?", new String[] { urlId });
					} else {
						// With where "recent=?" and whereArgs ["1"], sync_urls/abc updates rows
						// matching "_id = ? and recent=?" with ["abc", "1"].
						return writableDatabase.update("sync_urls", contentValues, "_id = ? and " + where, prependIdArg(urlId, whereArgs));
					}

				} finally {
				}
			}
			case NEWS_ID:

				try {
					SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
					String newsId = uri.getLastPathSegment();
					if (TextUtils.isEmpty(where)) {
						return writableDatabase.update("news", contentValues, "_id = ?", new String[] { newsId });
					} else {
						return writableDatabase.update("news", contentValues, "_id = ? and " + where, prependIdArg(newsId, whereArgs));
					}

				} finally {
				}
			case ALBUMS_ID:

				try {
					SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
					String rowId = uri.getLastPathSegment();
					if (TextUtils.isEmpty(where)) {
						return writableDatabase.update("galleries", contentValues, "_id = ?", new String[] { rowId });
					} else {
						return writableDatabase.update("galleries", contentValues, "_id = ? and " + where, prependIdArg(rowId, whereArgs));
					}

				} finally {
				}
			case PHOTOS_ID:

				try {
					SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
					String rowId = uri.getLastPathSegment();
					if (TextUtils.isEmpty(where)) {
						return writableDatabase.update("photos", contentValues, "_id = ?", new String[] { rowId });
					} else {
						return writableDatabase.update("photos", contentValues, "_id = ? and " + where, prependIdArg(rowId, whereArgs));
					}

				} finally {
				}
			case COMMENTS_ID:

				try {
					SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
					// Here the segment is matched against the comment row's _id, whereas query and
					// delete treat comments/<x> as a postId.
					String rowId = uri.getLastPathSegment();
					if (TextUtils.isEmpty(where)) {
						return writableDatabase.update("comments", contentValues, "_id = ?", new String[] { rowId });
					} else {
						return writableDatabase.update("comments", contentValues, "_id = ? and " + where, prependIdArg(rowId, whereArgs));
					}

				} finally {
					// Runs after the update returns or throws. Among the cases in this method,
					// only this one notifies observers.
					getContext().getContentResolver().notifyChange(uri, null, false);
				}

			case UNMARK_RECENT_NEWS:{
				try {
					// Replaces the caller's values and ignores the caller's where, so any
					// news/UNMARK_RECENT update sets recent to 0 on every row where it is 1.
					contentValues = new ContentValues();
					contentValues.put("recent", 0);
					int update = databaseHelper.getWritableDatabase().update("news", contentValues, "news.recent=?", new String[]{"1"});
					Log.d("FurryArcherContentProvider", "Updated " + update + " news with recent 0");
					// Returns 0 whatever the count; the number of rows changed appears only in the
					// log.
					return 0;
				} finally {

				}
			}
			default:
				// Keyless URIs such as news, albums or photos update nothing.
				return 0;
		}
	}
}

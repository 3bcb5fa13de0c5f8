/*
 * Static helpers for networking and sizing. They read a sync URL from the app's content provider,
 * build Apache HttpClient clients and requests, read a response stream into one string, and
 * measure the screen so image URLs can ask for a width.
 */
package eu.mirenia.furryarcher.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.database.UrlColumns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtils {

    public static String getUrlFromProvider(String app, String lang) {
        String result = "";
        // Get url from content provider
        ContentResolver contentResolver = ArcherApplication.instance
                .getContentResolver();
        // The row is addressed by app and lang joined with no separator, e.g. "news" and "en" give
        // path segment "newsen". With no cursor or no row, "" is returned.
        Cursor cursor = contentResolver.query(
                Uri.withAppendedPath(
                        FurryArcherContentProvider.syncUrlsUri, app + lang),
                UrlColumns.columns, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndex("url"));
        }
        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    public static String appendWidthParam(String url) {
        // The query is added with '?', so url must not already carry a query string.
        return url + "?width=" + getSmallerScreenDimension();
    }

    public static int getSmallerScreenDimension() {
        WindowManager wm = (WindowManager) ArcherApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The result does not depend on orientation: a 720x1280 display gives 720 in portrait and
        // in landscape.
        return width < height ? width : height;
    }

    public static DefaultHttpClient newHttpClient() {
        HttpParams httpParameters = new BasicHttpParams();
        // Allows 10 s to connect and 50 s of socket inactivity before a read times out.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
        HttpConnectionParams.setSoTimeout(httpParameters, 50000);
        DefaultHttpClient httpclient = new DefaultHttpClient();
        httpclient.setParams(httpParameters);
        httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        return httpclient;
    }

    public static HttpPost newPostRequest(String path) {
        return new HttpPost(path);
    }

    public static HttpGet newGetRequest(String path) {
        HttpGet httpGet = new HttpGet(path);
        httpGet.addHeader("Content-Type", "application/json; charset=utf-8");
        return httpGet;
    }

    public static String readStream(InputStream stream) throws IOException {
        // Uses the platform default charset and does not close stream; the caller owns it.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        // Line terminators are dropped, so lines "a" and "b" become "ab". An empty stream returns
        // null because the first readLine is null.
        String result = reader.readLine();
        while (true) {
            String line = reader.readLine();
            if (line == null) break;
            result += line;
        }
        return result;
    }

}

package eu.mirenia.furryarcher.util;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookImages {

	public static void displayFromCursor(ImageView targetView, Cursor post,
			DisplayImageOptions options, BitmapDisplayer displayer) {
		String pictureId = post.getString(post
				.getColumnIndex("picture_id"));

		// Clearing first keeps a recycled view from showing the previous post's picture while the
		// new one loads.
		targetView.setImageDrawable(null);
		if (!TextUtils.isEmpty(pictureId)) {
			displayFacebookPicture(pictureId, targetView, options,
					displayer);
		} else {
			String pictureUrl = post.getString(post
					.getColumnIndex("image"));
			displayImage(targetView, pictureUrl, options, displayer);
		}
	}

	public static void displayFromCursor(ImageView targetView, Cursor post,
			DisplayImageOptions options) {
		displayFromCursor(targetView, post, options, null);
	}

	private static void displayFacebookPicture(String pictureId,
			ImageView targetView, DisplayImageOptions options, BitmapDisplayer displayer) {
		String url = "facebook://" + pictureId + "?width=" + HttpUtils.getSmallerScreenDimension();
		displayImage(targetView, url, options, displayer);
	}

	public static String getImageSource(String json, String width) {
		String result = "";
		try {
			JSONObject picture = new JSONObject(json);

			// "max" takes the full source. Any other width must be an integer string, or parseInt
			// throws NumberFormatException, which is not caught here.
			if (width.equalsIgnoreCase("max")) {
				result = picture.getString("source");
			} else {
				int w = Integer.parseInt(width);
				JSONArray images = picture.getJSONArray("images");
				result = closestImageSource(w, images);
				// If no image is wider than w, the lookup returns "" and the full source is used.
				if (TextUtils.isEmpty(result)) result = picture.getString("source");
			}

		} catch (JSONException e) {
			// In every JSON failure path result is still "", so "" is returned after the report.
			ErrorReports.report(e);
		}

		return result;
	}

	// picks the source of the narrowest image that is still wider than w
	private static String closestImageSource(int w, JSONArray images)
			throws JSONException {
		HashMap<Integer, String> imagesDiffs = new HashMap<Integer, String>();
		int length = images.length();
		for (int i = 0; i < length; i++) {
			JSONObject image = images.getJSONObject(i);
			int imageWidth = image.getInt("width");
			int diff = imageWidth - w;
			// Images whose width is equal to or less than w are skipped. Two images with the same
			// difference keep the later one.
			if (diff > 0) imagesDiffs.put(diff, image.getString("source"));
		}

		String result = "";
		Set<Integer> keys = imagesDiffs.keySet();
		if(!keys.isEmpty()) {
			// Example: w 480 and widths 320, 640, 960 give diffs 160 and 480, with 320 dropped, so
			// the 640 image's source is returned.
			int smallestDiff = keys.iterator().next();
			for (Integer diff : keys) {
				smallestDiff = diff < smallestDiff ? diff : smallestDiff;
			}
			result = imagesDiffs.get(smallestDiff);
		}

		return result;
	}

	public static void displayImage(ImageView targetView, String url,
			DisplayImageOptions options) {
		displayImage(targetView, url, options, null);
	}

	public static void displayImage(ImageView targetView, String url,
			DisplayImageOptions options, BitmapDisplayer displayer) {
		ImageLoader.getInstance().displayImage(url, targetView, options,
				new ImageLoadListener(displayer, targetView));
	}
}

/*
 * Static helpers for feed items: encoding and extracting URLs, rewriting image URLs, passing
 * content scraping to the scraper registry, and setting an item's liked flag from the app's
 * session.
 */
package eu.mirenia.furryarcher.feed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.facebook.FacebookSession;
import eu.mirenia.furryarcher.scraper.ScraperRegistry;

import java.util.regex.Matcher;

import org.json.JSONException;

public class FeedUtils {

    public static String encodeUrl(String url) {
        if (url!=null) {
            // Characters in "?&:/=#" stay as they are so the URL keeps its structure, while others
            // are percent-encoded, e.g. a space becomes %20.
            return Uri.encode(url, "?&:/=#");
        } else {
            return null;
        }
    }

    public static String scrapeContent(String link, String sportId,
            String siteContent, String defaultImage) {
        return ScraperRegistry.scrape(link, sportId, siteContent, defaultImage);
    }
    
    public static String extractUrl(String permalink) {
        final Matcher m = Patterns.WEB_URL.matcher(permalink);
        // Returns the first web URL found anywhere in the text, or "" when there is none.
        return m.find() ? m.group() : "";
    }

   public static String normalizeImageUrl(String imageUrl) {
        if (imageUrl!=null) {
            // Only a URL matching the whole pattern changes:
            // .../uploads/news/abc/thumb_small/x.jpg becomes .../uploads/news/abc/images/x.jpg.
            return imageUrl.replaceFirst("^(http://img\\d?\\.sportal\\.bg/uploads/news/[^/]+/)thumb_\\w+(/.*)$", "$1images$2");
        } else {
            return null;
        }
    }
   
    
    public static void loadLikeStatus(FeedItem item) throws JSONException {
        FacebookSession session = ArcherApplication.getInstance().getFacebookSession();
        // Without an open session the flag is set false and the post is not checked.
        if (session.getSession() == null || session.getSession().isOpened() == false) {
            item.likedByUser = false;
            return;
        }
        
        checkLikedByUser(item);
    }
    
    public static void checkLikedByUser(FeedItem item) throws JSONException {
        String userId = ArcherApplication.getInstance().getFacebookSession().getUserId();
        // An empty user id leaves likedByUser as it was.
        if (!TextUtils.isEmpty(userId)) {
            item.likedByUser = ArcherApplication.getInstance().getFacebookSession().isPostLiked(item.postId, userId);
        }
    }
    
    
}

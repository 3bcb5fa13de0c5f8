/*
 * Pins down how posts become FeedItems: FacebookFeeder.parseItem filters Graph posts into a list,
 * FeedItem.fromJson reads backend records, parseTimestamp falls back on bad input, and
 * hasAllPublishPermissions judges a given permission list, all without opening a session.
 */
package eu.mirenia.furryarcher.feeder;

import static org.junit.Assert.*;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.facebook.FacebookSession;
import eu.mirenia.furryarcher.feed.FeedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules under the Graph feed reader, the backend's posts and the publish permissions (no session open). */
@RunWith(RobolectricTestRunner.class)
public class FacebookFeederRulesTest {

	/** parseItem: the owner's link posts, text from message, caption or story; a photo post needs a message; a bad type throws. */
	@Test
	public void parseItemRules() throws Exception {
		FacebookFeeder feeder = new FacebookFeeder("page");
		List<FeedItem> items = new ArrayList<FeedItem>();
		// Each entry reads id|from|type|extra fields, and the -1 split limit keeps the empty last
		// field of p6 and p7, so p[3] is empty rather than missing.
		for (String post : new String[] { "p1|page|link|'message':'m','name':'N','link':'http://a.test/x y','likes':{'count':3},"
				+ "'picture':'http://i.test/s.php?url=http%3A%2F%2Fi.test%2Fbig+1.jpg'", "p2|other|link|'message':'m'", "p3|page|status|'message':'m'",
				"p4|page|link|'caption':'c','story':'s'", "p5|page|link|'story':'s'", "p6|page|link|", "p7|page|photo|" }) {
			String[] p = post.split("\\|", -1);
			feeder.parseItem(new JSONObject("{'id':'" + p[0] + "','from':{'id':'" + p[1] + "'},'type':'" + p[2] + "','created_time':"
					+ "'2014-01-01T12:00:00+0200','comments':{'count':2}" + (p[3].isEmpty() ? "" : "," + p[3]) + "}"), items, p[0].equals("p4") ? null : "page");
		}
		// Only p1, p4 and p5 are kept: p2 has another owner, p3 is a status, p6 has no text and p7
		// is a photo without a message, and any extra item appends "!" so the match fails.
		FeedItem link = items.get(0);
		// The link's space becomes %20, the picture is the decoded url parameter with + read as a
		// space, and p4 prefers its caption to its story.
		assertEquals("p1 N m http://a.test/x%20y http://i.test/big 1.jpg 1388570400000 3 2 c s 0", link.postId + " " + link.title + " "
				+ link.description + " " + link.link + " " + link.imageUrl + " " + link.pubDate + " " + link.likesCount + " " + link.commentsCount
				+ " " + items.get(1).description + " " + items.get(2).description + " " + items.get(2).likesCount + (items.size() == 3 ? "" : "!"));
		try {
			// An unsupported type throws instead of being skipped.
			feeder.parseItem(new JSONObject("{'id':'p8','from':{'id':'page'},'type':'poll'}"), items, "page");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/** FeedItem.fromJson, parseTimestamp's fallback and hasAllPublishPermissions. */
	@Test
	public void feedItemTimestampAndPermissionRules() throws Exception {
		FeedItem item = FeedItem.fromJson(new JSONObject("{'post_id':'p1','permalink':'l','created_time':'1400000000','likes_count':4,"
				+ "'comments_count':2,'type':'status_update','title':null,'picture_url':'u'}"));
		// Seconds become milliseconds, the type maps to its enum, a null title and an absent
		// description read as empty, and likedByUser defaults to false.
		assertEquals("1400000000000 STATUS_UPDATE ||u 4 2 false", item.pubDate + " " + item.type + " " + item.title + "|" + item.description
				+ "|" + item.imageUrl + " " + item.likesCount + " " + item.commentsCount + " " + item.likedByUser);
		try {
			FeedItem.fromJson(new JSONObject("{'post_id':'p','permalink':'l','created_time':'1','likes_count':0,'comments_count':0,'type':'poll'}"));
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Unsuported post type: poll", e.getMessage());
		}
		try {
			// Without post_id, fromJson throws JSONException.
			FeedItem.fromJson(new JSONObject("{'permalink':'l','created_time':'1','likes_count':0,'comments_count':0,'type':'link'}"));
			fail();
		} catch (JSONException expected) {
		}
		long before = System.currentTimeMillis();
		// An unparsable timestamp yields the current time in milliseconds, as a string.
		long now = Long.parseLong(FacebookFeeder.parseTimestamp("yesterday"));
		assertTrue(now >= before && now <= System.currentTimeMillis());

		FacebookSession facebook = ArcherApplication.getInstance().getFacebookSession();
		assertTrue(facebook.hasAllPublishPermissions(Arrays.asList("publish_stream", "email", "publish_actions")));
		// A list lacking publish_stream fails even with publish_actions, while the extra email in
		// the list above did no harm.
		assertFalse(facebook.hasAllPublishPermissions(Arrays.asList("installed", "publish_actions")));
	}
}

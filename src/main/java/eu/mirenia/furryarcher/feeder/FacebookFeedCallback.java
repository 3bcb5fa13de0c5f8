/*
 * Handles the Graph response for a FacebookFeeder request by parsing it into the caller's list.
 * Any exception is only printed, so items added before it stay.
 */
package eu.mirenia.furryarcher.feeder;

import com.facebook.Request;
import com.facebook.Response;

import eu.mirenia.furryarcher.feed.FeedItem;

import java.util.List;

class FacebookFeedCallback implements Request.Callback {
	final FacebookFeeder feeder;
	final List<FeedItem> items;

	FacebookFeedCallback(final FacebookFeeder feeder, final List<FeedItem> items) {
		this.feeder = feeder;
		this.items = items;
	}

	@Override
	public void onCompleted(Response response) {
		try {
	        // An id without an underscore is a page whose feed was requested; otherwise the
	        // response is one post, kept without an author filter.
	        if (!feeder.pageId.contains("_")) {
	            feeder.parseFeed(response.getGraphObject().getInnerJSONObject(), items);
	        } else {
	            feeder.parseItem(response.getGraphObject().getInnerJSONObject(), items, null);
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

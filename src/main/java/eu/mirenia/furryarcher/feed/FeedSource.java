/*
 * A source of feed items, returned as a list by getItems.
 */
package eu.mirenia.furryarcher.feed;

import java.util.List;

public interface FeedSource {
    List<FeedItem> getItems();
}

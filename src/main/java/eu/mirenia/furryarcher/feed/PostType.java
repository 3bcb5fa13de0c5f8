/*
 * Post kinds; FeedItem maps type strings like "status_update" onto these names.
 */
package eu.mirenia.furryarcher.feed;

public enum PostType {
    DEFAULT,
    GALLERY,
    VIDEO,
    EVENT,
    PHOTO,
    LINK,
    ALBUM,
    STATUS_UPDATE
}

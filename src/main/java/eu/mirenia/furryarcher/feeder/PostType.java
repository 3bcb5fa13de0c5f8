/*
 * Post kinds matched against a feed entry's upper-cased type string.
 */
package eu.mirenia.furryarcher.feeder;

public enum PostType {
    LINK("link"), PHOTO("photo"), STATUS("status"), VIDEO("video");

    private String typeName;

    private PostType(String type) {
        typeName = type;
    }
}

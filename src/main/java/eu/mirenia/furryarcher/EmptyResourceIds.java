/*
 * A final class with no members and no resource id constants.
 */
package eu.mirenia.furryarcher;

public final class EmptyResourceIds {
}

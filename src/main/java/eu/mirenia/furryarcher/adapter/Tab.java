/*
 * Lists the pager tabs in page order: index 0 CONTENT, index 1 COMMNETS.
 */
package eu.mirenia.furryarcher.adapter;

enum Tab {CONTENT, COMMNETS}

/*
 * One method that maps an item's id, link, model and dateTime strings to scraped text.
 */
package eu.mirenia.furryarcher.scraper;

public interface Scraper {

	String scrape(String id, String link, String model, String dateTime);

}

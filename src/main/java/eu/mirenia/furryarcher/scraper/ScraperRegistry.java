/*
 * Chooses a scraper for an item by matching its id against the registered regex patterns, falls
 * back to DefaultScraper, and runs it. A runtime failure is reported silently to ACRA, and the
 * method then returns null.
 */
package eu.mirenia.furryarcher.scraper;

import android.util.Log;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.acra.ACRA;

public class ScraperRegistry {

    static final Scraper defaultScraper = new DefaultScraper();
    static final HashMap<Pattern, Scraper> scrapersByPattern = new HashMap<Pattern, Scraper>();

    public static String scrape(String id, String link, String model,
                                String dateTime) {
        try {
            Log.v("Scrapy", String.format("looking for scraper for %s", id));
            Scraper scraper = defaultScraper;
            // Patterns are tested with find(), so a match anywhere in the id counts. HashMap order
            // is unspecified, so when several patterns match, which scraper wins is not fixed.
            for (Pattern p : scrapersByPattern.keySet()) {
                if (p.matcher(id).find()) {
                    scraper = scrapersByPattern.get(p);
                    Log.v("Scrapy", String.format("using %s scraper", scraper.getClass().getSimpleName()));
                    break;
                }
            }
            return scraper.scrape(id, link, model, dateTime);

        } catch (RuntimeException e) {
            ACRA.getErrorReporter().handleSilentException(e);
        }
        return null;
    }

}

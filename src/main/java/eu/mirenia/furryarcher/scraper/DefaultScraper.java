/*
 * Fetches the web page at the address passed as the first argument and returns its main article
 * text, extracted by boilerpipe's ArticleExtractor through an extracting HTMLHighlighter. The
 * other three arguments are not used.
 */
package eu.mirenia.furryarcher.scraper;

import de.l3s.boilerpipe.BoilerpipeProcessingException;
import de.l3s.boilerpipe.extractors.ArticleExtractor;
import de.l3s.boilerpipe.sax.HTMLHighlighter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.SAXException;

public class DefaultScraper implements Scraper {
    @Override
    public String scrape(String key, String url, String author, String timestamp) {
        // Each of the four caught failures (bad address, I/O, boilerpipe, SAX) prints a stack
        // trace and falls through to return null, so callers must handle null.
        try {
            URL aURL = new URL(key);
            return HTMLHighlighter.newExtractingInstance().process(aURL, ArticleExtractor.INSTANCE);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (BoilerpipeProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return null;
    }

}

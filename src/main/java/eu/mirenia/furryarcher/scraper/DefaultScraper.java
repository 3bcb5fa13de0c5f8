package eu.mirenia.furryarcher.scraper;

import a.a.a.c_2;
import a.a.a.e.q;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.SAXException;

public class DefaultScraper implements Scraper {
    @Override
    public String scrape(String key, String url, String author, String timestamp) {
        try {
            // The key argument is parsed as the URL; the url, author and timestamp arguments are
            // not used.
            URL aURL = new URL(key);
            return q.a().a(aURL, a.a.a.b.a_2.a_3);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (c_2 e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // Every caught failure is printed and ends here, so callers get null rather than an
        // exception.
        return null;
    }

}

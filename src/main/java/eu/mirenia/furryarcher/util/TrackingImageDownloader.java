package eu.mirenia.furryarcher.util;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public class TrackingImageDownloader extends com.a.a.b.c.b {

    @Override
    public InputStream c(URI imageUri) throws IOException {
        // Records one ImageDownloader analytics event per call, then downloads as the parent class
        // does.
        EasyTracker.b().a("ImageDownloader", "DownloadingImage", "FromNetwork", 1L);
        return super.c(imageUri);
    }

}

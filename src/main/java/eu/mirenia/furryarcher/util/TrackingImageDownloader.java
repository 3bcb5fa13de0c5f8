/*
 * Universal Image Loader downloader that sends one analytics event for each network image fetch,
 * then downloads as usual.
 */
package eu.mirenia.furryarcher.util;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

public class TrackingImageDownloader extends BaseImageDownloader {

    public TrackingImageDownloader(Context context) {
        super(context);
    }

    @Override
    public InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        // The event is sent before the download starts, so failed downloads are counted too.
        EasyTracker.getTracker().sendEvent("ImageDownloader", "DownloadingImage", "FromNetwork", 1L);
        return super.getStreamFromNetwork(imageUri, extra);
    }

}

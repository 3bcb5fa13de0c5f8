package eu.mirenia.furryarcher.util;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.TypedValue;

import com.facebook.Settings;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import eu.mirenia.furryarcher.ArcherApplication;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

public class UniversalImageDownloader implements ImageDownloader {

    private ImageDownloader fallbackDownloader;

    public UniversalImageDownloader(ImageDownloader fallbackDownloader) {
        this.fallbackDownloader = fallbackDownloader;
    }

    @Override
    public InputStream getStream(String uri, Object extra) throws IOException {
        // URI.create throws IllegalArgumentException for strings that are not valid URIs.
        URI imageUri = URI.create(uri);
        InputStream stream;
        String scheme = imageUri.getScheme();
        if ("android.resource".equals(scheme)) {
            stream = downloadResourceImage(imageUri);
        } else if ("file".equals(scheme) && imageUri.getPath().startsWith("/android_asset/")) {
            stream = downloadAssetImage(imageUri);
        } else if ("facebook".equals(scheme)) {
            stream = downloadFacebookImage(imageUri);
        } else {
            stream = fallbackDownloader.getStream(uri, extra);
        }
        return stream;
    }

    // facebook://<pictureId>?width=<width>
    private InputStream downloadFacebookImage(URI imageUri) throws IOException {
        String pictureId = imageUri.getHost();
        String width = imageUri.getQuery().split("=")[1];

        InputStream result = null;
        try {
            String imageUrl = fetchFacebookImageUrl(pictureId, width);
            // A URISyntaxException is reported and null is returned; I/O errors from the Graph
            // call propagate to the caller.
            result = fallbackDownloader.getStream(new URI(imageUrl).toString(), null);
        } catch (URISyntaxException e) {
            ErrorReports.report(e);
        }

        return result;
    }

    private String fetchFacebookImageUrl(String pictureId, String width) throws IOException, URISyntaxException {
        // Asks the Graph API for the picture's source and images fields. getImageSource then picks
        // the narrowest image wider than width.
        URL url = new URI("https://graph." + Settings.getFacebookDomain() + "/" + pictureId + "?fields=source,images").toURL();
        URLConnection urlConnection = url.openConnection();
        urlConnection.setConnectTimeout(5000);
        urlConnection.setReadTimeout(20000);
        String response = HttpUtils.readStream(urlConnection.getInputStream());
        return FacebookImages.getImageSource(response, width);
    }

    protected InputStream downloadResourceImage(URI imageUri) throws IOException {
        int resId = Integer.parseInt(LastElement.last(imageUri.getPath().split("/")));

        TypedValue value = new TypedValue();
        // Resolving the id yields the resource's file path inside the APK, which openNonAssetFd
        // opens outside the assets folder.
        ArcherApplication.instance.getResources().getValue(resId, value, true);
        String file = value.string.toString();
        Logger.verbose("UniversalImageLoaderDownloader", "file = %s", file);

        AssetManager assets = ArcherApplication.getContext().getAssets();
        AssetFileDescriptor afd = assets.openNonAssetFd(file);
        FileInputStream fis = afd.createInputStream();
        return new BufferedInputStream(fis, 8*1024);
    }

    protected InputStream downloadAssetImage(URI imageUri) throws IOException {
        String filePath = imageUri.getPath().substring("/android_asset/".length());
        AssetManager assets = ArcherApplication.instance.getAssets();
        return new BufferedInputStream(assets.open(filePath, AssetManager.ACCESS_STREAMING), 8 * 1024);
    }
}

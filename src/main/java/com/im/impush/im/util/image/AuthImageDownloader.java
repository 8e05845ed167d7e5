/*
 * Opens image streams for Universal Image Loader through a plain HttpURLConnection, using the base
 * downloader's connect and read timeouts.
 */
package com.im.impush.im.util.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AuthImageDownloader extends BaseImageDownloader{

    public AuthImageDownloader(Context context) {
        super(context);
    }

    /**
     * A malformed URI is only printed, and the method then returns a null stream. Failures while
     * connecting or reading propagate as IOException.
     */
    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        URL url = null;
        try {
            url = new URL(imageUri);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        InputStream imageStream = null;
        if (url != null) {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            // The response body is wrapped in a 32 KB buffer.
            imageStream = new BufferedInputStream(conn.getInputStream(), 32768);
        }

        return imageStream;
    }
}

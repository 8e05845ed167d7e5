package com.baidu.live.master.adp.lib.image.loader.interfaces;

import android.graphics.Bitmap;

/**
 * Told the image of a url (null when it failed), on the main thread.
 */
public interface IImageLoaderListener {

    void onLoadComplete(String url, Bitmap bitmap);
}

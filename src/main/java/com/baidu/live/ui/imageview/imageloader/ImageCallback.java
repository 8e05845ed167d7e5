package com.baidu.live.ui.imageview.imageloader;

import android.graphics.Bitmap;

/**
 * Told on the main thread how a load of {@link FrescoImageLoader} ended. The bitmap is only valid
 * during the call.
 */
public interface ImageCallback {

    void onLoadingComplete(String imageUri, Bitmap loadedImage);

    void onLoadingFail(String imageUri);
}

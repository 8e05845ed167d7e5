/*
 * Hands out an image loader: the one the registered builder builds, or, when no builder is set or
 * it builds null, a new fallback that fetches bitmaps through BdResourceLoader and passes each
 * result with its url to the caller's listener.
 */
package com.baidu.live.master.adp.lib.image.loader;

import android.graphics.Bitmap;

import com.baidu.live.master.adp.lib.image.loader.interfaces.IImageLoader;
import com.baidu.live.master.adp.lib.image.loader.interfaces.IImageLoaderBuilder;
import com.baidu.live.master.adp.lib.image.loader.interfaces.IImageLoaderListener;
import com.baidu.live.master.adp.lib.resourceloader.BdResourceLoader;

/**
 * Gives the image loader of the anchor side: the host's (set through the SDK), else one on the program's image
 * library.
 */
public final class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    /**
     * Volatile, so a builder set on one thread is seen by buildImageLoader on another.
     */
    private volatile IImageLoaderBuilder builder;

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void setBuilder(IImageLoaderBuilder builder) {
        this.builder = builder;
    }

    public IImageLoader buildImageLoader() {
        // Read once into a local, so a concurrent setBuilder(null) between the null check and
        // build() cannot cause a NullPointerException.
        IImageLoaderBuilder b = builder;
        IImageLoader loader = b == null ? null : b.build();
        if (loader != null) {
            return loader;
        }
        return new IImageLoader() {
            @Override
            public void loadImage(final String url, final IImageLoaderListener listener) {
                BdResourceLoader.getInstance().loadBitmap(url, new BdResourceLoader.BitmapCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        // With a null listener the loaded bitmap is simply dropped.
                        if (listener != null) {
                            listener.onLoadComplete(url, bitmap);
                        }
                    }
                });
            }
        };
    }
}

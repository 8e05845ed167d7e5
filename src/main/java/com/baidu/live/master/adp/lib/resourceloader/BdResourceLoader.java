package com.baidu.live.master.adp.lib.resourceloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.live.master.adp.base.BdBaseApplication;
import com.baidu.live.master.adp.widget.imageview.BdImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of urls (through the program's image library) for the anchor side's views. The type of a
 * request (e.g. 10: a small picture, 12: an avatar) is part of its cache key.
 */
public final class BdResourceLoader {

    private static final BdResourceLoader INSTANCE = new BdResourceLoader();

    private BdResourceLoader() {
    }

    public static BdResourceLoader getInstance() {
        return INSTANCE;
    }

    public String genCacheKey(String url, int type) {
        return url + "_" + type;
    }

    /**
     * @return the address to load the url's image from for the type: the url itself
     */
    public String generateAddress(String url, int type) {
        return url;
    }

    /**
     * Loads the url's image and tells the callback on the main thread (error -1 and no image when it fails).
     */
    public void loadResource(final String url, int type, final BdResourceCallback callback, Object tag) {
        loadBitmap(url, new BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                if (callback != null) {
                    callback.onLoaded(bitmap == null ? null : new BdImage(bitmap), url, bitmap == null ? -1 : 0);
                }
            }
        });
    }

    /** What loadBitmap tells, on the main thread: the bitmap, or null when it failed. */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Loads the url's image as a bitmap and tells the callback on the main thread.
     */
    public void loadBitmap(String url, final BitmapCallback callback) {
        Context context = BdBaseApplication.getInst();
        if (TextUtils.isEmpty(url)) {
            callback.onBitmap(null);
            return;
        }
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onBitmap(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

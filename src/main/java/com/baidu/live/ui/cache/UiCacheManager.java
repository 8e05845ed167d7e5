package com.baidu.live.ui.cache;

import android.util.LruCache;

/**
 * Keeps recently built views and images of the room list for reuse while the list is open: sized
 * by {@link #init}, emptied by {@link #release}.
 */
public final class UiCacheManager {

    private static final UiCacheManager INSTANCE = new UiCacheManager();

    private LruCache<String, Object> viewCache;
    private LruCache<String, Object> imageCache;

    private UiCacheManager() {
    }

    public static UiCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(int maxViews, int maxImages) {
        viewCache = new LruCache<>(maxViews);
        imageCache = new LruCache<>(maxImages);
    }

    public synchronized void release() {
        if (viewCache != null) {
            viewCache.evictAll();
            viewCache = null;
        }
        if (imageCache != null) {
            imageCache.evictAll();
            imageCache = null;
        }
    }
}

/*
 * Loads typefaces from the app's assets and caches each one by its asset path in a static map. A
 * path whose load succeeds is read from assets only once per process.
 */
package com.baidu.live.master.bjhlive.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

/**
 * Typeface utility
 *
 */
public class TypefaceUtils {

    /**
     * Cache which stored loaded typeface objects
     */
    private static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<String, Typeface>();

    public static Typeface loadTypeface(Context context, String assetsFilePath) {
        // The whole check, load and store runs under the map's lock, so concurrent first calls for
        // one path create a single Typeface. A failed load stores nothing and returns null, so the
        // next call tries again.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetsFilePath)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetsFilePath);
                    typefaceCache.put(assetsFilePath, typeface);
                } catch (Exception e) {
                    // Just return null Typeface object to keep typeface default
                    e.printStackTrace();
                    return null;
                }
            }
            return typefaceCache.get(assetsFilePath);
        }
    }

    public static Typeface getDefaultTypeface(Context context) {
        // Loads one fixed asset file name through the same cache.
        String notoSansSC = "NotoSansSC-Medium.ttf";
        return loadTypeface(context, notoSansSC);
    }
}

/*
 * Caches typefaces loaded from app assets, keyed by file name, in a static map guarded by a lock
 * on that map. Each font loaded successfully is read from assets once per process.
 */
package com.baidu.live.master.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class TypefaceCache {
    private static final SimpleArrayMap<String, Typeface> typefaceCache = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context context, String name) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(name)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), name);
                    typefaceCache.put(name, typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed load is not cached, so later calls try again and return null each
                    // time it fails.
                    return null;
                }
            }

            return typefaceCache.get(name);
        }
    }

    public static Typeface loadNotoSansTypeface(Context context) {
        return loadTypeface(context, "NotoSansSC-Medium.ttf");
    }
}

package com.baidu.live.utils;

import android.text.SpannableString;
import android.util.LruCache;

/**
 * The styled texts of list rows, built once per text: a row that is bound again with the same text
 * gets the same SpannableString.
 */
public final class SpannableCache {

    private static LruCache<String, SpannableString> cache;

    private SpannableCache() {
    }

    /**
     * @param maxSize how many texts the cache keeps (set by the first call)
     */
    public static synchronized SpannableString obtain(String text, int maxSize) {
        if (cache == null) {
            cache = new LruCache<>(Math.max(1, maxSize));
        }
        String key = text == null ? "" : text;
        SpannableString spannable = cache.get(key);
        if (spannable == null) {
            spannable = new SpannableString(key);
            cache.put(key, spannable);
        }
        return spannable;
    }
}

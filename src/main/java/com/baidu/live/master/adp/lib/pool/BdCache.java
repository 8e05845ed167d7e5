package com.baidu.live.master.adp.lib.pool;

import android.util.LruCache;

/**
 * A least-recently-used cache of a maximum size (measured by sizeOf) whose maximum can change.
 */
public class BdCache<K, V> extends LruCache<K, V> {

    public BdCache(int maxSize) {
        super(Math.max(1, maxSize));
    }

    /**
     * A new maximum (0 empties the cache).
     */
    public void setMaxSize(int maxSize) {
        if (maxSize <= 0) {
            evictAll();
            resize(1);
        } else {
            resize(maxSize);
        }
    }

    public int getMaxSize() {
        return maxSize();
    }

    public void clear() {
        evictAll();
    }
}

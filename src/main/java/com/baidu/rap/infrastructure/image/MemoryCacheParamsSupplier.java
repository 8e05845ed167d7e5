/*
 * Supplies Fresco's limits for the bitmap memory cache, sizing the cache from the device's per-app
 * memory class.
 */
package com.baidu.rap.infrastructure.image;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private static final int MB = 1024 * 1024;

    private final ActivityManager activityManager;

    public MemoryCacheParamsSupplier(ActivityManager activityManager){
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        return getMemoryCacheParams();
    }

    /**
     * In order, the arguments are: the cache size, at most 256 entries, a 10 MB eviction queue, 10
     * queued entries, and a cap on any single entry of one tenth of the cache size.
     */
    public MemoryCacheParams getMemoryCacheParams(){
        return new MemoryCacheParams(computeMemoryCacheSize(),
                256,
                10 * MB,
                10,
                computeMemoryCacheSize() / 10);
    }

    // Scales the bitmap memory cache with the app's memory class.
    private int computeMemoryCacheSize(){
        // Without an ActivityManager, the 4 MB floor is used.
        if (activityManager == null) {
            return 4 * MB;
        }
        int maxMemory = Math.min(activityManager.getMemoryClass() * MB,Integer.MAX_VALUE);
        // A 128 MB class gives 128/6, about 21.3 MB; 256 MB gives 51.2 MB; 512 MB gives 128 MB; 64
        // MB gets a flat 6 MB, and 32 MB or less a flat 4 MB.
        if (maxMemory > 32 * MB) {
            if (maxMemory <= 64 * MB) {
                return 6 * MB;
            } else if (maxMemory <= 128 * MB) {
                return maxMemory/6;
            } else if (maxMemory <= 256 * MB){
                return maxMemory/5;
            } else {
                return maxMemory/4;
            }
        } else {
            return 4 * MB;
        }
    }
}

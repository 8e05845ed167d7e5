/*
 * Describes one video to prefetch: index is its key in PreloadList, originalUrl is what gets
 * prefetched, and preCacheSize is the amount requested, narrowed to int when passed to prefetch.
 */
package com.baidu.minivideo.player.foundation.cache;

public class PreloadItem {
    public int errorTimes;
    public boolean isPreloadSuccess;
    public final long preCacheSize;
    public final int index;
    public String originalUrl;

    public PreloadItem(int index, String originalUrl, long preCacheSize) {
        this.index = index;
        this.originalUrl = originalUrl;
        this.preCacheSize = preCacheSize;
    }

    @Override
    public String toString() {
        return "PreloadItem{" +
                "index=" + index +
                ", errorTimes=" + errorTimes +
                ", isPreloadSuccess=" + isPreloadSuccess +
                ", preCacheSize=" + preCacheSize +
                '}';
    }
}

/*
 * Holds start and end timestamps plus a byte count for measuring load speed. A timestamp of -1
 * means unset, and clear restores that state with a zero size. Nothing here besides clear writes
 * these fields.
 */
package com.baidu.minivideo.player.foundation.proxy;

/**
 * 简单的用于统计视频加载速度的操作
 *
 */
public class CacheSpeed {

    protected long startTimestamp = -1;
    protected long endTimestamp = -1;
    protected long downloadSize;

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void clear() {
        startTimestamp = -1;
        endTimestamp = -1;
        downloadSize = 0;
    }
}

package com.baidu.searchbox.live.interfaces.callback;

/**
 * Told when a disk-cache cleanup ends, with the size it reports.
 */
public interface ILiveDiskClearCacheCallback {
    void notifyCompletion(long currentSize);
}

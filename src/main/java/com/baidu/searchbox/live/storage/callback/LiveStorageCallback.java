package com.baidu.searchbox.live.storage.callback;

/**
 * Told whether the cleanable space of the live rooms changed, and how large it is now, in bytes.
 */
public interface LiveStorageCallback {
    void onDiskClearChange(boolean changed, long length);
}

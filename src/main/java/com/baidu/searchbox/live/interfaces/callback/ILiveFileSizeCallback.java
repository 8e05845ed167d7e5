package com.baidu.searchbox.live.interfaces.callback;

/**
 * Receives a measured size, in bytes.
 */
public interface ILiveFileSizeCallback {
    void getFileSize(long size);
}

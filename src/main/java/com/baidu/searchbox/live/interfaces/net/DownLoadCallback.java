/*
 * Reports progress and the end of an INetWork download.
 */
package com.baidu.searchbox.live.interfaces.net;

/**
 * Follows a file download.
 */
public interface DownLoadCallback {
    /**
     * key is the object given to download, to tell concurrent downloads apart.
     */
    void onFileUpdateProgress(Object key, long downloadLength, long totalLength);

    void onFileDownloaded(Object key, int statusCode, int errCode, String exception);
}

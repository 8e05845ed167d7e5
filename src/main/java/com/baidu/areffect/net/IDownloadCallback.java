/*
 * Download lifecycle events, from start and connection through progress to pause, cancel,
 * completion with the saved path, or failure.
 */
package com.baidu.areffect.net;

/**
 * 下载回调
 */

public interface IDownloadCallback {
    public void onStarted();

    public void onConnected(long total, boolean isRangeSupport);

    public void onProgress(long finished, long total, int progress);

    public void onDownloadPaused();

    public void onDownloadCanceled();

    public void onCompleted(String path);

    public void onFailed(Exception e);
}

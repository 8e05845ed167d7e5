package com.baidu.live.master.tbadk.download;

/**
 * Told how a download goes. canDownload is asked before it starts; onFileDownloaded after the
 * file is there, before success is told (false makes it a failure).
 */
public interface DownloadCallback {
    boolean canDownload(DownloadData data);

    boolean onFileDownloaded(DownloadData data);

    void onProgress(DownloadData data);

    void onFailed(DownloadData data, int errorCode, String errorMsg);

    void onSuccess(DownloadData data);
}

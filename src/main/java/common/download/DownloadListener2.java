/*
 * Callbacks Downloader delivers on its handler thread: start with path and fraction, progress,
 * then completion or failure.
 */
package common.download;

import common.network.download.DownloadRequest;

/**
 * 下载监听器
 */
public interface DownloadListener2 {
    /*
     * path: 下载路径
     * percent: 百分比
     */
    void onStart(String path, DownloadRequest task, float percent);

    void onProgress(float percent);


    void onComplete(String path);

    void onFail();

}

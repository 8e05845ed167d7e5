package com.baidu.live.master.download.callback;

import com.baidu.live.master.download.exception.DownloadException;

/**
 * What one download tells its starter, each call with the download's id (its url). A starter
 * overrides the calls it needs.
 */
public abstract class DownloadCallback {

    public void onProgress(String id, long current, long amount, int progress) {
    }

    public void onPaused(String id) {
    }

    public void onCompleted(String id, String path) {
    }

    public void onCanceled(String id) {
    }

    public void onFailed(String id, DownloadException e) {
    }
}

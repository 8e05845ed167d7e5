package com.baidu.live.master.sticker.download.listener;

import com.baidu.live.master.sticker.download.exception.DownloadException;

/**
 * The stages of one download, each heard on the main thread; a listener overrides the ones it needs.
 */
public abstract class DownloadListener2 {

    public void onStarted() {
    }

    public void onConnecting() {
    }

    /** Connected: the size already on disk, and whether the file was complete before. */
    public void onConnected(long downloadedSize, boolean completed) {
    }

    public void onProgress(long total, long downloaded, int percent) {
    }

    /** The download finished into the file named. */
    public void onCompleted(String fileName) {
    }

    public void onPaused() {
    }

    public void onCanceled() {
    }

    public void onFailed(DownloadException e) {
    }
}

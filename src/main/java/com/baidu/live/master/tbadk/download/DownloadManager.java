/*
 * Starts one download per DownloadData through the network library's download manager and relays
 * its events to the data's callback. startDownload first asks canDownload, then hands the url and
 * a target file to the library. The listener writes the counts into the data's length and size on
 * start and on progress, and on completion writes the data's final path. The callback then judges
 * the file through onFileDownloaded, and a false answer turns the success into an ERROR_REJECTED
 * failure.
 */
package com.baidu.live.master.tbadk.download;

import common.network.download.DownloadListener2;
import common.network.download.DownloadRequest;

import java.io.File;

/**
 * Downloads the anchor side's files through the program's download manager, to the path each
 * download names, and tells the download's callback.
 */
public class DownloadManager {

    /**
     * Codes handed to onFailed: refused by canDownload before starting, failed inside the library,
     * or file refused by onFileDownloaded after it arrived.
     */
    public static final int ERROR_NOT_ALLOWED = 1;
    public static final int ERROR_FAILED = 2;
    public static final int ERROR_REJECTED = 3;

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void startDownload(final DownloadData data) {
        // Without data or a url nothing starts and no callback is told anything.
        if (data == null || data.getUrl() == null) {
            return;
        }
        final DownloadCallback callback = data.getCallback();
        // With no callback the download goes ahead unasked; a refusal is reported through
        // onFailed, so the caller still hears an end.
        if (callback != null && !callback.canDownload(data)) {
            callback.onFailed(data, ERROR_NOT_ALLOWED, "download not allowed now");
            return;
        }
        // Without a path the name is used as the library's target.
        String target = data.getPath() != null ? data.getPath() : data.getName();
        DownloadRequest request = new DownloadRequest(data.getUrl(), target);
        common.network.download.DownloadManager.getInstance().start(request, new DownloadListener2() {
            @Override
            public void onStart(File downloadedFile, int completed, int total) {
                // The start reports its counts the same way as progress, so the first onProgress
                // can come from onStart.
                progress(completed, total);
            }

            @Override
            public void onProgress(int completed, int total) {
                progress(completed, total);
            }

            private void progress(int completed, int total) {
                data.setLength(completed);
                data.setSize(total);
                if (callback != null) {
                    callback.onProgress(data);
                }
            }

            @Override
            public void onComplete(File downloadedFile) {
                // The path is set to where the file landed before the callback is asked, and even
                // when there is no callback.
                data.setPath(downloadedFile.getAbsolutePath());
                if (callback == null) {
                    return;
                }
                if (callback.onFileDownloaded(data)) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailed(data, ERROR_REJECTED, "file rejected");
                }
            }

            @Override
            public void onFail(Exception e) {
                if (callback != null) {
                    // A null exception still gives onFailed a message.
                    callback.onFailed(data, ERROR_FAILED, e == null ? "download failed" : e.getMessage());
                }
            }
        });
    }
}

package com.baidu.live.master.download;

import com.baidu.live.master.download.callback.DownloadCallback;
import com.baidu.live.master.download.exception.DownloadException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import common.network.download.DownloadListener2;
import common.network.download.DownloadRequest;

/**
 * Downloads a url into a file of a folder through the program's downloader, which resumes a
 * paused download from what it has saved. The url is the download's id: pause and delete name it,
 * and the callback of its start hears progress (in percent), completion, a pause, a delete and
 * failures, on the main thread.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Download> downloads = new HashMap<>();

    private static final class Download {
        final DownloadRequest request;
        final DownloadCallback callback;

        Download(DownloadRequest request, DownloadCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start(final String url, String dir, String fileName, final DownloadCallback callback) {
        new File(dir).mkdirs();
        DownloadRequest request = new DownloadRequest(url, new File(dir, fileName).getAbsolutePath());
        downloads.put(url, new Download(request, callback));
        common.network.download.DownloadManager.getInstance().start(request, new DownloadListener2() {
            @Override
            public void onStart(File downloadedFile, int completed, int total) {
                progress(completed, total);
            }

            @Override
            public void onProgress(int completed, int total) {
                progress(completed, total);
            }

            private void progress(int completed, int total) {
                if (callback != null && total > 0) {
                    callback.onProgress(url, completed, total, (int) (completed * 100L / total));
                }
            }

            @Override
            public void onComplete(File downloadedFile) {
                forget(url);
                if (callback != null) {
                    callback.onCompleted(url, downloadedFile.getAbsolutePath());
                }
            }

            @Override
            public void onFail(Exception e) {
                forget(url);
                if (callback != null) {
                    callback.onFailed(url, new DownloadException(e == null ? "download failed" : e.getMessage(), e));
                }
            }
        });
    }

    /** Stops the download; starting it again resumes it. */
    public synchronized void pause(String url) {
        Download download = downloads.get(url);
        if (download == null) {
            return;
        }
        common.network.download.DownloadManager.getInstance().cancel(download.request);
        if (download.callback != null) {
            download.callback.onPaused(url);
        }
    }

    /** Stops the download and forgets it; its file is the starter's to remove. */
    public synchronized void delete(String url) {
        Download download = downloads.remove(url);
        if (download == null) {
            return;
        }
        common.network.download.DownloadManager.getInstance().cancel(download.request);
        if (download.callback != null) {
            download.callback.onCanceled(url);
        }
    }

    private synchronized void forget(String url) {
        downloads.remove(url);
    }
}

/*
 * Background worker that fetches a library package, unpacks it and loads its libraries, then
 * reports the result on the UI thread. The package is saved as res.zip in the version folder and
 * extracted there. Its libraries are then expected in the res subfolder, the same place SoLoader
 * looks. Any failing stage ends the run and reports false. Cancelling only suppresses the
 * callback; the download, unzip and load steps keep running.
 */
package com.baidu.haokan.soloader.load;

import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.hao123.framework.handler.UiUtils;
import com.baidu.hao123.framework.handler.ZipUtils;
import com.baidu.haokan.soloader.LoadListener;
import com.baidu.haokan.soloader.SoInfo;
import com.baidu.haokan.soloader.download.AssetsDownloader;
import com.baidu.haokan.soloader.download.Downloader;
import com.baidu.haokan.soloader.download.FileDownloader;
import com.baidu.haokan.soloader.download.HttpDownloader;

import java.io.File;

public class LoadThread extends Thread {

    private SoInfo info;
    private SoLoader soLoader;
    private LoadListener listener;
    /**
     * cancel writes this on the caller's thread and the posted callback reads it on the UI thread,
     * so it is volatile to make the write visible across threads.
     */
    private volatile boolean cancelled;//是否取消载入

    public LoadThread(SoLoader soLoader, SoInfo info, LoadListener listener) {
        this.soLoader = soLoader;
        this.info = info;
        this.listener = listener;
        this.cancelled = false;
    }

    @Override
    public void run() {
        super.run();
        File versionDir = SoLoader.getVersionDir(soLoader.getConfig(), info);
        File zipFile = new File(versionDir, "res.zip");
        FileStreams.ensureParentDirs(zipFile);
        if (!download(info.mResUrl, zipFile, info.mFileMd5)) {
            notifyResult(false);
            return;
        }

        if (!unzip(zipFile, versionDir)) {
            notifyResult(false);
            return;
        }

        File soRootDir = new File(versionDir, "res");
        if (!soLoader.loadLibraries(soRootDir)) {
            notifyResult(false);
            return;
        }

        notifyResult(true);
    }

    //重试5次unzip
    private boolean unzip(File zipFile, File versionDir) {
        // Extraction is tried up to five times back to back with no delay: tryTimes-- > 0 runs the
        // body with tryTimes at 5, 4, 3, 2 and 1.
        int tryTimes = 5;
        while (tryTimes-- > 0) {
            if (ZipUtils.unzip(zipFile, versionDir)) {
                return true;
            }
        }

        return false;
    }

    //重试5次download
    private boolean download(String httpUrl, File file, String md5) {
        // A downloader set on SoLoader takes precedence; otherwise one is chosen from the URL
        // scheme. An unknown scheme fails at once, with no retries.
        Downloader downloader = soLoader.getDownloader();
        if (downloader == null) {
            downloader = chooseDownloader(httpUrl);
        }

        if (downloader == null) {
            return false;
        }

        int tryTimes = 5;
        while (tryTimes-- > 0) {
            if (downloader.download(httpUrl, file, md5)) {
                return true;
            }
        }

        return false;
    }

    private Downloader chooseDownloader(String url) {
        if (url.toLowerCase().startsWith("http")) {
            return new HttpDownloader();
        }

        if (url.startsWith("assets://")) {
            return new AssetsDownloader();
        }

        if (url.startsWith("file://")) {
            return new FileDownloader();
        }

        return null;
    }

    /**
     * Also drops the listener reference, so a result delivered later cannot reach it.
     */
    public void cancel() {
        cancelled = true;
        listener = null;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private void notifyResult(final boolean success) {
        // The result is posted to the UI thread, and cancellation is checked when it is delivered,
        // not when it is posted.
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCancelled() && listener != null) {
                    listener.onLoadFinished(success);
                }
            }
        });
    }

}

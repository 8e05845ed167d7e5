/*
 * Downloads effect packages by URL into a shared filters directory and keeps them as a disk cache,
 * each named by the MD5 of its URL plus ".zip". download checks that cache first and answers at
 * once on a hit. Otherwise it hands the URL to StickerDownloader under a ".tmp" name and forwards
 * start and progress events. On completion it renames the temp file to the cached zip name before
 * reporting its path. URLs in flight are tracked in a shared synchronized list that each URL joins
 * before its download and leaves on completion or failure.
 */
package com.baidu.live.master.of.manager;

import android.text.TextUtils;

import com.baidu.live.master.adp.lib.util.Md5;
import com.baidu.live.master.of.storage.FileUtils2;
import com.baidu.live.master.sticker.download.StickerDownloader;
import com.baidu.live.master.sticker.download.exception.DownloadException;
import com.baidu.live.master.sticker.download.listener.DownloadListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 美颜道具下载 + 磁盘缓存管理。
 *
 * 核心职责：
 * 1. 给定远端 URL，判断本地是否已有可用缓存（filters 目录下 {@code md5(url).zip}）
 * 2. 缺缓存时通过 {@link com.baidu.live.master.sticker.download.StickerDownloader} 发起下载
 * 3. 下载完成后把 tmp 文件 rename 为 zip 放到缓存目录，并通知 {@link DownloadCallback#onSuccess(String)}
 * 4. 维护一个正在下载的 URL 列表
 */
public class EffectDownloader {

    /**
     * A URL passed to download twice while in flight appears twice; each completion or failure
     * removes one entry.
     */
    private static List<String> pendingUrls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Read once when the class loads and used for both temp downloads and cached zips.
     */
    private static String cacheDir = FileUtils2.getFiltersPath();

    /**
     * 查询本地是否已有该 url 的缓存
     *
     * @param url 远端资源 URL
     * @return 存在返回绝对路径，否则返回 null
     */
    public static String getCachedPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // For a URL whose MD5 is h, the cache file is cacheDir/h.zip; only its existence is
        // checked, not its content.
        String u = Md5.toMd5(url);
        File f = getZipFile(u);
        if (f != null && f.exists()) {
            return f.getAbsolutePath();
        }
        return null;
    }

    /**
     * 是否已缓存该 url
     */
    public static boolean isCached(String url) {
        String path = getCachedPath(url);
        return !TextUtils.isEmpty(path);
    }

    public static boolean isDownloaded(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Unlike isCached, this ignores the zip cache and asks StickerDownloader instead.
        return StickerDownloader.getInstance().isDownloaded(url);
    }

    /**
     * 开始下载（若缓存里已存在则直接回调 onSuccess）
     *
     * @param url      远端 URL
     * @param callback 回调（可 null）
     */
    public static void download(String url, final DownloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String cached = getCachedPath(url);
        if (!TextUtils.isEmpty(cached)) {
            if (callback != null) {
                callback.onSuccess(cached);
            }
            return;
        }
        final String u = Md5.toMd5(url);
        final String tmpName = u + ".tmp";
        // A URL is marked pending only after a cache miss, so cache hits never enter the list.
        pendingUrls.add(url);
        StickerDownloader.getInstance().download(url, cacheDir, tmpName, new DownloadListener2() {
            @Override
            public void onStarted() {
                super.onStarted();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onConnected(long downloadedSize, boolean completed) {
                super.onConnected(downloadedSize, completed);
            }

            @Override
            public void onProgress(long total, long downloaded, int percent) {
                super.onProgress(total, downloaded, percent);
                if (callback != null) {
                    // The listener delivers total before downloaded; the order is swapped here to
                    // match the callback's (current, total).
                    callback.onProgress(downloaded, total, percent);
                }
            }

            @Override
            public void onCompleted(String newFileName) {
                super.onCompleted(newFileName);
                // The URL leaves the pending list before the rename, so when the rename fails, the
                // second remove in onFailed finds nothing.
                pendingUrls.remove(url);
                if (!TextUtils.isEmpty(newFileName)) {
                    // 把 tmp 文件重命名为 {md5(url)}.zip，统一缓存命名
                    File old = new File(newFileName);
                    File newFile = getZipFile(u);
                    if (old.exists() && old.renameTo(newFile)) {
                        if (newFile != null) {
                            if (callback != null) {
                                callback.onSuccess(newFile.getAbsolutePath());
                            }
                            return;
                        }
                    }
                }

                // Reached when the name is empty, the temp file is gone or the rename fails,
                // turning a finished download into an error.
                onFailed(new DownloadException("文件下载失败"));
            }

            @Override
            public void onPaused() {
                super.onPaused();
            }

            @Override
            public void onCanceled() {
                super.onCanceled();
            }

            @Override
            public void onFailed(DownloadException e) {
                pendingUrls.remove(url);
                super.onFailed(e);
                if (callback != null) {
                    // subCode is always 0; without an exception the code is 0 and the message
                    // null.
                    int code = 0;
                    String msg = null;
                    if (e != null) {
                        code = e.getErrorCode();
                        msg = e.getErrorMessage();
                    }
                    callback.onError(code, 0, msg);
                }
            }
        });
    }

    /**
     * 获取缓存 zip 文件句柄，不存在也返回文件引用
     */
    private static File getZipFile(String zipName) {
        // An empty name gives null, which getCachedPath treats as not cached.
        if (TextUtils.isEmpty(zipName)) {
            return null;
        }
        return new File(cacheDir, zipName + ".zip");
    }

    /**
     * 下载回调
     */
    public interface DownloadCallback {
        void onSuccess(String path);
        void onProgress(long current, long total, int percent);
        void onError(int errCode, int subCode, String msg);
        void onStart();
    }

}

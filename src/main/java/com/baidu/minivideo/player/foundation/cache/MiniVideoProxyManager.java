/*
 * Moves finished publish files into a publish cache directory and records, per object key, where
 * each file went, so that match can later return the local path. map runs on a worker thread: it
 * renames the file into place, then deletes files that were already in the directory but are not
 * recorded in the in-memory map. clearOldCache removes an older cache directory on a thread pool.
 * installContext must be called before map, because map uses the stored application context.
 */
package com.baidu.minivideo.player.foundation.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.baidu.minivideo.player.foundation.proxy.StorageUtils;
import com.baidu.minivideo.player.utils.PlayerUtils;

import common.executor.ThreadPool;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MiniVideoProxyManager {

    private Context mAppContext;
    /**
     * Concurrent map from object key to moved file path; it exists only in memory, so files moved
     * before a restart are not in it.
     */
    private Map<String, String> mPublishCacheMap = new ConcurrentHashMap<String, String>();

    private MiniVideoProxyManager() {
    }

    public static final MiniVideoProxyManager getInstance() {
        return MiniVideoProxyManager.Holder.INSTANCE;
    }

    private static class Holder {
        private static final MiniVideoProxyManager INSTANCE = new MiniVideoProxyManager();
    }

    public void installContext(Context context) {
        mAppContext = context.getApplicationContext();
    }

    @WorkerThread
    public void map(String originalObjectKey, String targetFileName) {
        if (TextUtils.isEmpty(originalObjectKey) || TextUtils.isEmpty(targetFileName)) {
            return;
        }

        File file = new File(targetFileName);
        if (!file.exists()) {
            return;
        }

        // If the publish directory cannot be created, a sandbox directory is tried; if both fail,
        // the file stays where it is.
        File targetDir = StorageUtils.getPublishCacheDirectory(mAppContext);
        if (!targetDir.exists()) {
            if (!targetDir.mkdirs()) {
                targetDir = StorageUtils.getPublishCacheSandboxDirectory(mAppContext);
                if (!targetDir.exists()) {
                    if (!targetDir.mkdirs()) {
                        return;
                    }
                }
            }
        }

        // list existing files before moving the new one in
        File[] files = targetDir.listFiles();

        // The object key becomes the file name, so a second map with the same key targets the same
        // path.
        String destPath = targetDir.getAbsolutePath() + File.separator + originalObjectKey;

        if (file.renameTo(new File(destPath))) {
            mPublishCacheMap.put(originalObjectKey, destPath);
        }

        //已经是主线程，不做文件清理
        if(PlayerUtils.isMainThread()){
            return;
        }

        // 删除未被映射的旧文件
        for (File srcFile : files) {
            if (srcFile != null) {
                String srcFilePath = srcFile.getAbsolutePath();
                // A file is kept only if its path is one of the map's values; the file just moved
                // in is not in this listing, which was taken before the rename.
                if (!TextUtils.isEmpty(srcFilePath)
                        && !mPublishCacheMap.containsValue(srcFilePath)) {
                    srcFile.delete();
                }
            }
        }
    }

    @Nullable
    public String match(final String originalObjectKey) {
        return mPublishCacheMap.get(originalObjectKey);
    }

    /**
     * 在后台删除旧的缓存目录
     */
    @WorkerThread
    public void clearOldCache(Context context) {
        // Falls back to the general cache directory when the individual one does not exist, and
        // returns if neither exists. Deletion runs on the thread pool, and any error is only
        // printed.
        File fileDir = StorageUtils.getIndividualCacheDirectory(context);
        if (!fileDir.exists()) {
            fileDir = StorageUtils.getCacheDirectory(context);
        }
        if (!fileDir.exists()) {
            return;
        }
        final File cacheDir = fileDir;
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PlayerUtils.deleteFileOrDir(cacheDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

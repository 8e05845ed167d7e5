/*
 * Builds cache directory paths: a private helper picks the app's external cache directory when
 * asked and storage allows it, or else the internal one, and public methods append a "video" or
 * "publish" subfolder. The paths are built with new File only, so no folder is created here.
 */
package com.baidu.minivideo.player.foundation.proxy;

import android.content.Context;
import android.os.Environment;

import com.baidu.minivideo.player.utils.PlayerLog;

import java.io.File;

public class StorageUtils {

    private static final String INDIVIDUAL_DIR_NAME = "video";
    private static final String PUBLISH_CACHE_DIR_NAME = "publish";

    public static File getIndividualCacheDirectory(Context context) {
        File cacheDir = getCacheDirectory(context, true);
        return new File(cacheDir, INDIVIDUAL_DIR_NAME);
    }

    /**
     * Unlike getIndividualCacheDirectory, this always starts from the internal app cache.
     */
    public static File getCacheDirectory(Context context) {
        File cacheDir = getCacheDirectory(context, false);
        return new File(cacheDir, INDIVIDUAL_DIR_NAME);
    }

    private static File getCacheDirectory(Context context, boolean preferExternal) {
        // If the state lookup fails, the empty string never equals MEDIA_MOUNTED, so only the
        // removable-storage check can still choose external.
        String externalStorageState = "";
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            PlayerLog.e(e);
        }
        File appCacheDir;
        if (preferExternal && (Environment.MEDIA_MOUNTED.equals(externalStorageState)
                || !Environment.isExternalStorageRemovable())) {
            appCacheDir = context.getExternalCacheDir();
        } else {
            appCacheDir = context.getCacheDir();
        }
        // getExternalCacheDir can return null when external storage is unavailable, so this falls
        // back to internal.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    public static File getPublishCacheDirectory(Context context) {
        File cacheDir = getCacheDirectory(context, true);
        return new File(cacheDir, PUBLISH_CACHE_DIR_NAME);
    }

    /**
     * The internal-storage counterpart of getPublishCacheDirectory.
     */
    public static File getPublishCacheSandboxDirectory(Context context) {
        File cacheDir = getCacheDirectory(context, false);
        return new File(cacheDir, PUBLISH_CACHE_DIR_NAME);
    }
}

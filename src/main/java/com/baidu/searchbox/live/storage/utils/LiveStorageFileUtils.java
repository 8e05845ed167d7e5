package com.baidu.searchbox.live.storage.utils;

import android.content.Context;

import java.io.File;

/**
 * Sizes and deletes the files of the live rooms' directories.
 */
public final class LiveStorageFileUtils {

    private LiveStorageFileUtils() {
    }

    /**
     * The size in bytes of a file, or of everything under a directory; 0 when it does not exist.
     */
    public static long getFileLength(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long length = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                length += getFileLength(child);
            }
        }
        return length;
    }

    /**
     * Deletes a file, or a directory with everything under it. The application's own directories
     * (files, cache and their external forms) are emptied but kept.
     */
    public static void deleteFileOrDir(Context context, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDir(context, child);
            }
        }
        if (!isAppRootDir(context, file)) {
            file.delete();
        }
    }

    private static boolean isAppRootDir(Context context, File file) {
        if (context == null) {
            return false;
        }
        return file.equals(context.getFilesDir()) || file.equals(context.getCacheDir())
                || file.equals(context.getExternalFilesDir(null)) || file.equals(context.getExternalCacheDir());
    }
}

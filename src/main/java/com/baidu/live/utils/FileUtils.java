package com.baidu.live.utils;

import java.io.File;

/**
 * File helpers of the live SDK.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file, or the directory with everything in it.
     *
     * @return true when nothing is left at the path
     */
    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}

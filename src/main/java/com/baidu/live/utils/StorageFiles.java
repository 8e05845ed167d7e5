package com.baidu.live.utils;

import java.io.File;

/**
 * Sizes and deletes the files under a directory.
 */
public final class StorageFiles {

    private StorageFiles() {
    }

    /**
     * The bytes of all files under path; 0 when it does not exist.
     */
    public static long getSize(String path) {
        return path == null ? 0 : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * Deletes the directory at path with everything in it.
     */
    public static void cleanPath(String path) {
        if (path != null) {
            deleteDir(new File(path));
        }
    }
}

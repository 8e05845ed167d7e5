package com.baidu.live.utils;

/**
 * The size of a directory, in bytes.
 */
public final class FileSizeUtils {

    private FileSizeUtils() {
    }

    /**
     * The bytes of all files under the directory; 0 when it does not exist.
     */
    public static long getDirSize(String path) {
        return StorageFiles.getSize(path);
    }
}

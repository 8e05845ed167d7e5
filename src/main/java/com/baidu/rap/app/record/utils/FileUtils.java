package com.baidu.rap.app.record.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers of the record and edit screens.
 */
public class FileUtils {

    public static boolean isExistFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes a file or a directory with all it holds.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * The size in bytes of a file, or of all files in a directory.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /**
     * The last path segment of a path or URL ("a/b/c.jpg?x=1" gives "c.jpg").
     */
    public static String getFileFullName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file name without its extension ("a/b/c.zip" gives "c").
     */
    public static String getFileNameWithOutExtention(String path) {
        String name = getFileFullName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension with its dot (".mp4"), or "" when the name has none.
     */
    public static String getSuffix(String path) {
        String name = getFileFullName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }
}

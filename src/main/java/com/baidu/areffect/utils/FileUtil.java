/*
 * Deletes a file, or a directory tree depth first.
 */
package com.baidu.areffect.utils;

import java.io.File;

public class FileUtil {

    /**
     * 删除文件, 目录连同其中内容一起删除
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles can return null; then only the directory itself is tried.
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // Reports only this file's own deletion; a directory with children left behind fails.
        return file.delete();
    }
}

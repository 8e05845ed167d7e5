/*
 * Static helpers that create a path's missing parent directories or delete one file, each through
 * java.io.File.
 */
package com.baidu.ar.recorder.util;

import java.io.File;

/**
 * 文件操作类
 */
public class FileUtils2 {

    private static final String TAG = "a";

    /**
     * 该功能函数的作用:保证子目录或文件的父目录存在
     *
     * @param pSubDirOrFile 子目录或文件名
     */
    public static void ensureParentDir(String pSubDirOrFile) {
        File parentDir = new File(pSubDirOrFile).getParentFile();
        // getParentFile is null for a bare name such as "a.mp4", so nothing is created then;
        // mkdirs also builds every missing ancestor.
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs();
        }
    }

    /**
     * 该功能函数的作用:删除文件
     *
     * @param filePath 文件路径
     * @return 是否删除成功
     */
    public static boolean deleteFile(String filePath) {

        File file = new File(filePath);

        return file.delete();
    }
}

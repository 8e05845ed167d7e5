package com.baidu.live.master.tbadk.core.util;

import android.graphics.Bitmap;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the anchor side: pictures saved under the application's files ("image", or a folder
 * of the caller's), and deletion of files and folders.
 */
public class FileUtils2 {

    public static final String IMAGE_DIR = "image";

    /** The folder of saved pictures: the given one under the application's files, else "image". */
    public static File getDir(String dir) {
        File folder = new File(TbadkCoreApplication.getInst().getFilesDir(), dir == null ? IMAGE_DIR : dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /** The file a picture saved under the name (with no folder given) is in. */
    public static File getImageFile(String name) {
        return new File(getDir(null), name);
    }

    /** Saves the bitmap as JPEG; @return its path, or null when it could not be written. */
    public static String saveBitmap(String dir, String name, Bitmap bitmap, int quality) {
        return save(dir, name, bitmap, Bitmap.CompressFormat.JPEG, quality);
    }

    public static String saveBitmapAsJpeg(String dir, String name, Bitmap bitmap, int quality) {
        return save(dir, name, bitmap, Bitmap.CompressFormat.JPEG, quality);
    }

    public static String saveBitmapToFile(String dir, String name, Bitmap bitmap, int quality) {
        return save(dir, name, bitmap, Bitmap.CompressFormat.JPEG, quality);
    }

    private static String save(String dir, String name, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || bitmap.isRecycled() || name == null) {
            return null;
        }
        File file = new File(name);
        if (!file.isAbsolute()) {
            file = new File(getDir(dir), name);
        } else if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, out)) {
                return null;
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteFileOrDir(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileOrDir(child);
                }
            }
        }
        return file.delete();
    }
}

/*
 * Reads, writes, copies, deletes and measures files, with everything resolved from the application
 * context that AppContextHolder supplies. Names pass through resolve, while paths are used as
 * given. Every read decodes UTF-8 through readStream, which buffers the whole content in memory.
 * The I/O methods report failure by returning null or false after printing the stack trace, rather
 * than throwing. copyStream closes both streams it is given, so copyFile and copyAsset hand over
 * ownership of the input streams they open.
 */
package com.baidu.hao123.framework.handler;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * File helpers. Plain names (no directory part) are taken relative to the app's cache directory;
 * the app's root directory is its external files directory, or its internal files directory when
 * there is no external storage.
 */
public class FileStreams {

    private static Context context() {
        return AppContextHolder.getContext();
    }

    public static File getCacheDir() {
        return context().getCacheDir();
    }

    /**
     * The directory is returned whether or not ensureDirectory succeeds in creating it.
     */
    public static File getRootDir() {
        Context context = context();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        ensureDirectory(dir);
        return dir;
    }

    public static String getRootPath() {
        return getRootDir().getAbsolutePath();
    }

    public static String getAppRootPath() {
        return getRootPath();
    }

    /**
     * Any separator means the name is a path: "data/a.txt" is used as given (relative to the
     * process working directory), while "a.txt" becomes a file in the cache directory.
     */
    private static File resolve(String name) {
        if (name.indexOf(File.separatorChar) >= 0) {
            return new File(name);
        }
        return new File(getCacheDir(), name);
    }

    /**
     * True when the directory already exists or mkdirs created it; false for null, or when a plain
     * file sits at that path.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean ensureParentDirs(File file) {
        return file != null && ensureDirectory(file.getParentFile());
    }

    /**
     * The parent directories are created first and their result is ignored. If the file still
     * can't be opened, the FileOutputStream constructor throws; an existing file is truncated.
     */
    public static FileOutputStream openOutputStream(String path) throws IOException {
        File file = new File(path);
        ensureParentDirs(file);
        return new FileOutputStream(file);
    }

    /**
     * Reads the whole file as UTF-8; null when it cannot be read.
     */
    public static String readFile(File file) {
        // isFile rejects both missing paths and directories before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static String readFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return readFile(resolve(name));
    }

    public static boolean writeFile(String content, String name) {
        if (content == null || TextUtils.isEmpty(name)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Overwrites the whole file rather than appending to it.
            out = openOutputStream(resolve(name).getAbsolutePath());
            out.write(content.getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    public static boolean clearFile(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        File file = resolve(name);
        // A file that is already absent counts as cleared.
        return !file.exists() || file.delete();
    }

    /**
     * Both streams are closed in the finally block, including the caller's input, so the input
     * can't be reused after this call.
     */
    public static boolean copyStream(InputStream in, String toPath) {
        FileOutputStream out = null;
        try {
            out = openOutputStream(toPath);
            IoUtils.copyStream(in, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
        }
    }

    public static boolean copyFile(String fromPath, String toPath) {
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        }
        File from = new File(fromPath);
        if (!from.isFile()) {
            return false;
        }
        try {
            // The new stream is passed to copyStream, which closes it.
            return copyStream(new FileInputStream(from), toPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String readAsset(String name) {
        InputStream in = null;
        try {
            in = context().getAssets().open(name);
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static boolean copyAsset(String name, File toFile) {
        try {
            return copyStream(context().getAssets().open(name), toFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory. The return value
        // reflects only the top-level delete, which fails if any child was left behind.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(Context context, String path) {
        return !TextUtils.isEmpty(path) && deleteFile(new File(path));
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    /**
     * Deletes what the directory holds and keeps the directory itself.
     */
    public static void clearDirectory(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // listFiles returns null for a missing path or a plain file, so nothing is deleted in
        // those cases.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * Size in bytes; a directory counts its files, and those of its sub-directories when recursive.
     */
    public static long getFileSize(File file, boolean recursive) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Without recursion, a directory counts only the files directly inside it.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    size += child.length();
                } else if (recursive) {
                    size += getFileSize(child, true);
                }
            }
        }
        return size;
    }

    /**
     * E.g. 0 gives "0B", 1536 gives "1.50KB", 3 * 1024 * 1024 gives "3.00MB".
     */
    public static String formatSize(long size) {
        // The pattern always gives two decimals. Values just under a boundary can round up:
        // 1048575 gives "1024.00KB".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String formatFileSize(long size) {
        return formatSize(size);
    }

    /**
     * The full stream is collected before decoding, so multi-byte UTF-8 characters are never split
     * across buffers.
     */
    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IoUtils.copyStream(in, out);
        return out.toString("UTF-8");
    }
}

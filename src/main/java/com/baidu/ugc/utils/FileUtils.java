/*
 * deleteFile removes plain files only. deleteFileOrDir works depth first, so a folder is emptied
 * before its own delete, and only that last delete decides the result. unzipFile streams each
 * entry to disk in 8 KB chunks.
 */
package com.baidu.ugc.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers: delete a file or a folder with its contents, unpack a zip into a folder.
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // False for a folder or a missing path, which is left untouched.
        return file.isFile() && file.delete();
    }

    public static boolean deleteFileOrDir(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null on an I/O error; then only the folder's own delete is tried, and
        // it fails if the folder is not empty.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFileOrDir(child);
            }
        }
        return file.delete();
    }

    /** Unpacks every entry of the zip under destDir. */
    public static void unzipFile(File zip, String destDir) throws IOException {
        File dest = new File(destDir);
        try (ZipFile zipFile = new ZipFile(zip)) {
            java.util.Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                String destPath = dest.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                // Entries resolving outside destDir abort the whole unpack, and files already
                // written stay. The separator suffix stops a sibling from passing: with dest
                // /a/out, entry ../out2/f resolves to /a/out2/f, which starts with /a/out but not
                // /a/out/.
                if (!outPath.equals(destPath) && !outPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Zips may leave out directory entries, so the parent folder is made here.
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}

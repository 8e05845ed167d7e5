/*
 * Extracts each entry of a zip archive into a target directory, creating folders as needed and
 * refusing any entry whose path lands outside it.
 */
package com.baidu.areffect.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {

    /**
     * 把 zipFile 解压到 targetDir 目录下
     */
    public static void unzip(File zipFile, File targetDir) throws IOException {
        // The trailing separator makes the prefix check exact: target /a/b must not accept
        // /a/bc/x.
        String targetPath = targetDir.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(targetDir, entry.getName());
                // Canonical paths resolve .., so an entry named ../x falls outside targetPath and
                // aborts the whole extraction; files already written stay.
                if (!out.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are made because a file entry can come before, or without, its directory
                // entry.
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    // Both streams close in finally even when a write fails.
                    os.close();
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}

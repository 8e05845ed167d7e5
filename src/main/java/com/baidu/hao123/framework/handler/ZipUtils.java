/*
 * Extracts a zip archive into a directory and refuses any entry whose canonical path falls outside
 * it. Each file is written to a timestamped temp file and then renamed into place.
 */
package com.baidu.hao123.framework.handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压缩工具类
 */
public class ZipUtils {

    /**
     * Null-safe close that prints an IOException instead of throwing it.
     */
    public static void closeQuietly(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean unzip(File source, File toDirectory) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(source);
            String canonicalDir = new File(toDirectory, "").getCanonicalPath();
            // The trailing separator makes the prefix test exact; without it, "/out" would also
            // accept "/outer/x".
            if (!canonicalDir.endsWith(File.separator)) {
                canonicalDir += File.separator;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                File toFile = new File(toDirectory, name);
                // 防止条目路径跳出目标目录
                if (!toFile.getCanonicalPath().startsWith(canonicalDir)) {
                    // Caught below, so one bad entry makes unzip return false, while entries
                    // already written stay on disk.
                    throw new IOException("Illegal zip entry: " + name);
                }
                FileStreams.ensureParentDirs(toFile);

                if (entry.isDirectory()) {
                    toFile.mkdirs();
                } else {
                    InputStream in = zipFile.getInputStream(entry);
                    // Data goes to a sibling temp file first and reaches the final name only after
                    // the copy completes.
                    File tempToFile = createTempFile(toFile);

                    IoUtils.copyToFile(in, tempToFile);
                    // 关闭流
                    IoUtils.closeQuietly(in);

                    tempToFile.renameTo(toFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(zipFile);
        }
        // True means every entry was processed without an exception.
        return true;
    }

    /**
     * 创建一个临时文件
     *
     * @param toFile
     * @return
     */
    public static File createTempFile(File toFile) {
        // E.g. /out/a.txt becomes /out/a.txt.tmp followed by the current millisecond count.
        return new File(toFile.getAbsolutePath() + ".tmp" + System.currentTimeMillis());
    }
}

/*
 * Computes MD5 digests of a UTF-8 string or of a file's bytes and renders them with toHex. Each
 * failure returns null instead of throwing.
 */
package com.baidu.hao123.framework.handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class Md5Utils {

    public static String md5(String content) {
        if (content == null) {
            return null;
        }
        try {
            // Any exception, including a missing MD5 algorithm, turns into null.
            return toHex(MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The MD5 of the file's bytes; null when it can't be read.
     */
    public static String fileMd5(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            // The file is hashed in 8 KB chunks, so it is never held in memory whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static String getFileHash(String path) {
        return fileMd5(path);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two lower-case hex digits, high nibble first. The masks undo sign
            // extension: for byte -85 (0xAB), (b >> 4) & 0xf is 0xa and b & 0xf is 0xb, giving
            // "ab".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}

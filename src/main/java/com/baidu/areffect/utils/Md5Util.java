/*
 * Computes a file's MD5 digest by streaming it through MessageDigest in 1 KB chunks and returns 32
 * lowercase hex characters, or an empty string on any failure.
 */
package com.baidu.areffect.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    public static String getFileMd5(String path) {
        int BUFFER_SIZE = 1024;
        byte buffer[] = new byte[BUFFER_SIZE];
        try {
            InputStream input = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("MD5");

            int numRead = 0;
            while ((numRead = input.read(buffer)) > 0) {
                digest.update(buffer, 0, numRead);
            }
            input.close();
            return bytesToHex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String bytesToHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            // Masking before the shift avoids sign extension of negative bytes: byte 0xFF (-1)
            // gives (0xFF & 0xF0) >>> 4 = 15 and 0xFF & 0x0F = 15, producing "ff".
            ret.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }
}

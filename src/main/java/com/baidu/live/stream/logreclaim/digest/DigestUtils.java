/*
 * md5Hex hashes the bytes with MD5 and passes the digest to toHex. toHex writes two hex digits per
 * byte, optionally uppercase, and appends padding after each byte.
 */
package com.baidu.live.stream.logreclaim.digest;

import java.security.MessageDigest;

/**
 * MD5 摘要与十六进制转换
 */
public class DigestUtils {

    public static String md5Hex(byte[] data, boolean isUpperCase) {

        try {
            MessageDigest messagedigest = MessageDigest.getInstance(
                    "MD5");
            messagedigest.reset();
            messagedigest.update(data);
            data = messagedigest.digest();
        }catch (Exception e) {
        }
        return toHex(data, "", isUpperCase);
    }

    public static String toHex(byte[] bytes, String padding,
                               boolean isUpperCase) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Masking turns the signed byte into 0–255: byte -1 gives "ff", and byte 10 gives "a",
            // zero-padded to "0a".
            String hex = Integer.toHexString(0xFF & b);
            if (isUpperCase) {
                hex = hex.toUpperCase();
            }
            if (hex.length() == 1) {
                hexString.append("0");
            }
            hexString.append(hex).append(padding);
        }
        return hexString.toString();
    }

}

package com.baidu.searchbox;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Hides an id (a uid or uk) kept in preferences or sent in links: the value's bytes XOR the key's,
 * in URL-safe Base64 without padding; decrypting with the same key gives the value back. Null or
 * empty values give "".
 */
public final class SocialEncodeUtils {
    private SocialEncodeUtils() {
    }

    public static String getSocialEncryption(String value, String key) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        byte[] data = xor(value.getBytes(StandardCharsets.UTF_8), key);
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static String getSocialDecrypt(String value, String key) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            byte[] data = Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new String(xor(data, key), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static byte[] xor(byte[] data, String key) {
        byte[] k = (key == null || key.isEmpty() ? "_" : key).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return out;
    }
}

package com.baidu.live.master.adp.lib.util;

import java.io.IOException;

/**
 * Base64 text of bytes, and back.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encodeBytes(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Line breaks in the text are skipped.
     */
    public static byte[] decode(String text) throws IOException {
        try {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}

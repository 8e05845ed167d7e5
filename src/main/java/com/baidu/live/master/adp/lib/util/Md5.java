package com.baidu.live.master.adp.lib.util;

import com.baidu.live.utils.Md5Utils;

import java.nio.charset.StandardCharsets;

/**
 * MD5 digests as hex text, by the live SDK's Md5Utils.
 */
public final class Md5 {

    private Md5() {
    }

    /**
     * @return the lower-case hex MD5 of the text's UTF-8 bytes; null for null
     */
    public static String toMd5(String text) {
        return text == null ? null : Md5Utils.toMd5(text.getBytes(StandardCharsets.UTF_8), false);
    }

    public static String toMd5(byte[] data, boolean upperCase) {
        return Md5Utils.toMd5(data, upperCase);
    }
}

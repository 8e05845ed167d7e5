package com.baidu.haokan.external.share.common.util;

import com.baidu.hao123.framework.handler.Md5Utils;

/**
 * Helpers of the share module.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * The text's MD5, as 32 lower-case hex digits.
     */
    public static String md5String(String text) {
        return Md5Utils.md5(text);
    }
}

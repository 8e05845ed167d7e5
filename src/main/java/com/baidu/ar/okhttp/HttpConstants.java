/*
 * Shared HTTP settings: the UTF-8 fallback charset, the default multipart boundary and the default
 * header strings.
 */
package com.baidu.ar.okhttp;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 网络请求通用配置
 */
public class HttpConstants {
    public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
    // 表单传输
    public static String MULTIPART_BOUNDARY = "------baiduARFormBoundary--";

    /**
     * Each entry uses the "Name:Value" form that splitHeader accepts.
     */
    public static String[] DEFAULT_HEADERS = new String[] {
        "accept:*/*",
        "connection:Keep-Alive"
    };
}

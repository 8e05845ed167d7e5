/*
 * Static helpers for the OkHttp request builder: URL-encoding query parts, splitting a raw "Name:
 * Value" header string, and choosing a MIME type for an uploaded file from its name.
 */
package com.baidu.ar.okhttp;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;

final class HttpUtils {

    public static String urlEncode(String s, Charset charset) {
        try {
            return URLEncoder.encode(s, charset != null ? charset.name() : null);
        } catch (UnsupportedEncodingException e) {
            // 不大可能出现
            return s;
        }
    }

    public static String[] splitHeader(String rawValue) {
        String[] kv = null;
        if (TextUtils.isEmpty(rawValue)) {
            return kv;
        }
        int index = rawValue.indexOf(':');
        if (index > 0 && index != rawValue.length() - 1) {
            kv = new String[] {
                rawValue.substring(0, index),
                rawValue.substring(index + 1).trim()
            };
        }
        return kv;
    }

    public static String guessMimeType(String path) {
        // The JDK file-name map looks the type up from the extension; an unknown type falls back
        // to application/octet-stream.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (TextUtils.isEmpty(contentType)) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }
}

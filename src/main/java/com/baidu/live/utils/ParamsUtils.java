package com.baidu.live.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The live SDK's URL parameters as handed to H5 pages: tidied, signed (an MD5 over the sorted
 * query pairs, as the live requests sign their bodies) and encoded for one JS string.
 */
public final class ParamsUtils {

    private ParamsUtils() {
    }

    /** Drops the empty pairs a URL built by appending gets ("?&", "&&", a trailing "&" or "?"). */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url.replace("?&", "?");
        while (result.contains("&&")) {
            result = result.replace("&&", "&");
        }
        result = result.replace("?&", "?");
        while (result.endsWith("&") || result.endsWith("?")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /** Appends sign=, the upper-case MD5 of the query's "key=value" pairs sorted by key. */
    public static String signUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        List<String> keys = new ArrayList<>(uri.getQueryParameterNames());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if ("sign".equals(key)) {
                continue;
            }
            content.append(key).append('=').append(uri.getQueryParameter(key));
        }
        String sign = Md5Utils.toMd5(content.toString().getBytes(StandardCharsets.UTF_8), true);
        Uri.Builder builder = uri.buildUpon();
        if (keys.contains("sign")) {
            builder.clearQuery();
            for (String key : uri.getQueryParameterNames()) {
                if (!"sign".equals(key)) {
                    for (String value : uri.getQueryParameters(key)) {
                        builder.appendQueryParameter(key, value);
                    }
                }
            }
        }
        return builder.appendQueryParameter("sign", sign).build().toString();
    }

    public static String encodeUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}

package com.baidu.ar.okhttp;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Assembles the request URL from a base URL and a query string built up one parameter at a time.
 * Each key and value is URL-encoded with the charset in effect when it is added.
 */
class UrlBuilder {

    private String baseUrl;

    private Charset charset;

    private StringBuilder queryBuilder;

    public UrlBuilder() {
        charset = HttpConstants.UTF8_CHARSET;
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public URL buildUrl() throws MalformedURLException {
        // A missing base URL becomes an empty string, which new URL rejects with
        // MalformedURLException.
        String url = baseUrl == null ? "" : baseUrl;
        if (queryBuilder != null && queryBuilder.length() > 0) {
            // The query joins with "&" if the base already contains "?", else with "?"; for
            // example, base "p?a=1" plus query "b=2" gives "p?a=1&b=2".
            url += (url.contains("?") ? "&" : "?");
            url += queryBuilder.toString();
        }
        return new URL(url);
    }

    public void addQueryParam(String key, String value) {
        // Null values and empty keys are skipped; a repeated key is appended again, not replaced.
        if (value == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (queryBuilder == null) {
            queryBuilder = new StringBuilder();
        } else if (queryBuilder.length() > 0) {
            queryBuilder.append("&");
        }
        // URLEncoder turns spaces into "+", so "a b" becomes "a+b".
        queryBuilder.append(HttpUtils.urlEncode(key, charset));
        queryBuilder.append("=");
        queryBuilder.append(HttpUtils.urlEncode(value, charset));
    }
}

package com.baidu.hao123.framework.handler;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Text helpers for values that come through schemes and pickers.
 */
public class TextFormatter {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Decodes URL-encoded text ("a%20b" and "a+b" give "a b"); text that can't be decoded is
     * returned as it is.
     */
    public static String format(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * The leading number of the text ("2020年" gives 2020); 0 when there is none.
     */
    public static int isInitialized(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int i = 0;
        while (i < text.length() && Character.isDigit(text.charAt(i))) {
            i++;
        }
        if (i == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(text.substring(0, i));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Measures text in a unit where code points 0 to 255 count as half and all others as one. It
 * truncates text to such a length without splitting surrogate pairs, and builds an InputFilter
 * that rejects insertions containing characters outside a set of allowed ranges.
 */
package com.baidu.live.master.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringLengthUtils {

    public static int getCharCount(String value) {
        double res = 0;
        for (int i = 0; i < value.length(); i++) {
            // Steps by char index, so a supplementary character counts twice: once for the full
            // code point at its high surrogate and once for the lone low surrogate, 1 + 1 = 2.
            int len = Character.codePointAt(value, i);
            if (len >= 0 && len <= 255) {
                // 0-255 范围内的字符按半个字计
                res += 0.5;
            } else {
                res += 1;
            }
        }
        // A single half-width character rounds up to 1. Other totals are truncated, so "abc" at
        // 1.5 gives 1.
        if (res == 0.5) return 1;
        return (int) res;
    }

    public static double getExactCharLength(String value) {
        double res = 0;
        for (int i = 0; i < value.length(); i++) {
            int len = Character.codePointAt(value, i);
            if (len >= 0 && len <= 255) {
                res += 0.5;
            } else {
                res += 1;
            }
        }
        return res;
    }

    public static String truncateToLength(String value, int maxLen) {
        if (maxLen <= 0 || TextUtils.isEmpty(value)) return "";
        double res = 0;
        int i = 0;
        for (i = 0; i < value.length(); i++) {
            int len = Character.codePointAt(value, i);
            if (len >= 0 && len <= 255) {
                res += 0.5;
            } else {
                res += 1;
            }
            // An exact hit keeps the current char unless it is a high surrogate whose low half
            // would be cut off. For "ab中" with maxLen 2, the total reaches 2.0 at i = 2 and all
            // three chars are kept.
            if (res == maxLen && !Character.isHighSurrogate(value.charAt(i))) {
                return value.substring(0, i + 1);
            } else if (res >= maxLen) {
                boolean inPair = i > 0 && Character.isLowSurrogate(value.charAt(i))
                        && Character.isHighSurrogate(value.charAt(i - 1));
                return value.substring(0, inPair ? i - 1 : i);
            }
        }
        // Text whose total never reaches maxLen is returned whole.
        return value;
    }

    public static InputFilter createSpecialCharFilter() {
        InputFilter filter = new InputFilter() {
            // Matches any character outside the listed ranges, or a newline directly followed by a
            // carriage return.
            Pattern pattern = Pattern.compile("[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f]|[\n][\r]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                // 拦截允许范围以外的字符(如emoji)及单个空格
                Matcher matcher = pattern.matcher(source);
                // The whole inserted text is scanned, so one disallowed character rejects the
                // entire insertion, as does inserting exactly one space. Returning source accepts
                // the text unchanged.
                if (matcher.find() || TextUtils.equals(source, " ")) {
                    return "";
                }
                return source;
            }
        };
        return filter;
    }
}

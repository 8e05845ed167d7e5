/*
 * Text measuring and input-filter helpers. Two methods weight characters with code point up to 255
 * as half and all others as one. The length filter counts chars below 0x80 as one byte and others
 * as two. The other filters reject input holding certain characters or a lone space, and the
 * string helpers strip or collapse whitespace.
 */
package com.baidu.live.master.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本辅助类
 */
public class TextHelper {

    /**
     * 计算文本长度: 码点 0-255 的字符计 0.5, 其余字符计 1, 结果取整; 总长为 0.5 时按 1 计
     */
    public static int getByteLength(String value) {
        int valueLength = 0;
        double lengh = 0;
        // Stepping by char means a character outside the BMP is seen at both of its surrogates and
        // counts 2.
        for (int i = 0; i < value.length(); i++) {
            int codePoint = Character.codePointAt(value, i);
            if (codePoint >= 0 && codePoint <= 255) {
                lengh += 0.5;
            } else {
                lengh++;
            }
        }
        // Only exactly one low character rounds up, and empty input gives 0. Otherwise the cast
        // truncates, so "abc" (1.5) gives 1 and "ab中" gives 2.
        if (lengh == 0.5) {
            valueLength = 1;
        } else {
            valueLength = (int) lengh;
        }
        return valueLength;
    }

    /**
     * 得到文本的加权长度
     * 字符的权值：码点 0-255 的字符占 0.5，其余字符占 1
     */
    public static double getWeightedLength(String value) {
        // Same weighting as getByteLength without rounding, so "abc" gives 1.5.
        double lengh = 0;
        for (int i = 0; i < value.length(); i++) {
            int codePoint = Character.codePointAt(value, i);
            if (codePoint >= 0 && codePoint <= 255) {
                lengh += 0.5;
            } else {
                lengh++;
            }
        }
        return lengh;
    }

    // 按字节数限制输入长度: ASCII 字符计 1, 其余字符计 2
    public static InputFilter createMaxLengthFilter(final int maxlength) {
        return new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                int count = 0;
                int i = 0;
                // Counts the whole current text, including the range being replaced, and stops
                // once the count passes maxlength.
                for (i = 0; count <= maxlength && i < dest.length(); i++) {
                    if (dest.charAt(i) < 0x80) {
                        count++;
                    } else {
                        count += 2;
                    }
                }
                // 已有内容超过maxlength个字节
                if (count > maxlength) {
                    return "";
                }
                // 否则, 计算此次输入的字符要占多少个字节
                for (i = 0; count <= maxlength && i < source.length(); i++) {
                    if (source.charAt(i) < 0x80) {
                        count++;
                    } else {
                        count += 2;
                    }
                }
                // The loop exits one char after the limit is crossed, so i - 1 keeps only what
                // fits. Example: with maxlength 5, existing "abc" (3) and input "中a", 中 makes 5, a
                // makes 6, i ends at 2, and "中" is kept.
                if (count > maxlength) {
                    return source.subSequence(0, i - 1);
                }
                return source.subSequence(0, i);
            }
        };
    }

    public static InputFilter createNewlineFilter() {
        return new InputFilter() {
            Pattern pattern = Pattern.compile("[\n]|[\r]|[\t]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                // 屏蔽换行, 制表符和单个空格
                Matcher matcher = pattern.matcher(source);
                // The lone-space test compares the whole inserted text, so a space inside longer
                // pasted text passes.
                if (matcher.find() || source.equals(" ")) {
                    return "";
                }
                return source;
            }
        };
    }

    public static InputFilter createInvalidCharFilter() {
        return new InputFilter() {
            // Matches any char outside the listed ranges (printable ASCII, part of Latin-1, the
            // CJK and full-width blocks and more), so surrogate pairs such as emoji are rejected.
            Pattern pattern = Pattern.compile(
                    "[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f]|[\n][\r]",
                    Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                // 屏蔽不在允许范围内的字符和单个空格
                Matcher matcher = pattern.matcher(source);
                // One disallowed char rejects the entire inserted text, not just that char.
                if (matcher.find() || source.equals(" ")) {
                    return "";
                }
                return source;
            }
        };
    }

    // 消除换行
    public static String replaceNewlines(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        // Only \n is replaced by a space and \r is kept; null input gives an empty string.
        return source.replace("\n", " ");
    }

    // 消除空格, 制表符, 换行
    public static String removeWhitespace(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // \s* already covers tab, return and newline, so replaceAll strips every whitespace run,
        // spaces included.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(source);
        return m.replaceAll("");
    }

    // 将所有的两个空格变成一个空格
    public static String collapseSpaces(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        // Repeats until no double space remains, so four spaces become one after two passes.
        while (source.contains("  ")) {
            source = source.replace("  ", " ");
        }
        return source;
    }

    public static boolean containsPatternMatch(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        String[] patterns = {"\u0c1c\u0c4d\u0c1e\u0c3e"}; // 可拓展规则,只要是正则表达式即可
        for (String pattern : patterns) {
            // Each entry is compiled on every call and searched in the input, and the first hit
            // returns true.
            Matcher m = Pattern.compile(pattern).matcher(input);
            if (m.find()) {
                return true;
            }
        }
        return false;
    }
}

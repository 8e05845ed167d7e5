package com.baidu.live.master.tbadk.util;

/**
 * Text length as the pages measure it: a character outside ASCII (a Chinese one) counts two, any
 * other one; and text cut to such a length.
 */
public class TextLengthUtils {

    private static int weight(char c) {
        return c < 0x80 ? 1 : 2;
    }

    public static int getLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += weight(text.charAt(i));
        }
        return length;
    }

    public static int getTextLength(String text) {
        return getLength(text);
    }

    /** The longest start of the text whose length is at most the given one. */
    public static String subString(String text, int maxLength) {
        if (text == null) {
            return null;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += weight(text.charAt(i));
            if (length > maxLength) {
                return text.substring(0, i);
            }
        }
        return text;
    }

    public static String substring(String text, int maxLength) {
        return subString(text, maxLength);
    }

    public static String cutToLength(String text, int maxLength) {
        return subString(text, maxLength);
    }

    public static String truncate(String text, int maxLength) {
        return subString(text, maxLength);
    }

    public static String truncateToLength(String text, int maxLength) {
        return subString(text, maxLength);
    }

    /** The text cut to the given length, with "..." when it was longer. */
    public static String cutText(String text, int maxLength) {
        if (text == null || getLength(text) <= maxLength) {
            return text;
        }
        return subString(text, maxLength) + "...";
    }
}

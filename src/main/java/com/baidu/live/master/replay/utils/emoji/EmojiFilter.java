/*
 * Blocks typing of a fixed set of single Unicode code points, mostly emoji, in text fields that
 * install it as an InputFilter. A static initializer fills one shared set with one-code-point
 * strings before any filter runs. filter then compares each inserted text against that set.
 */
package com.baidu.live.master.replay.utils.emoji;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

public class EmojiFilter implements InputFilter {
    /**
     * Static and shared by every instance, filled once when the class loads. Each entry is a
     * one-code-point string, so a code point above 0xFFFF is stored as its two-char surrogate
     * pair.
     */
    private static Set<String> emojiSet = new HashSet<>();

    static {
        // Ranges are inclusive and some overlap, such as 0x1F600..0x1F636 and 0x1F601..0x1F64F.
        // The HashSet keeps one copy of each string. For example, 0x2702..0x27B0 adds 175 entries.
        addRange(emojiSet, 0x1F601, 0x1F64F);
        addRange(emojiSet, 0x2702, 0x27B0);
        addRange(emojiSet, 0x1F680, 0x1F6C0);
        addCodePoint(emojiSet, 0x24C2);
        addRange(emojiSet, 0x1F170, 0x1F251);
        addRange(emojiSet, 0x1F600, 0x1F636);
        addRange(emojiSet, 0x1F681, 0x1F6C5);
        addRange(emojiSet, 0x1F30D, 0x1F567);
        addCodePoint(emojiSet, 0x1F004);
        addCodePoint(emojiSet, 0x1F0CF);
        addRange(emojiSet, 0X1F300, 0X1F30D);
        addRange(emojiSet, 0X1F5FB, 0X1F5FF);
        addCodePoint(emojiSet, 0xa9);
        addCodePoint(emojiSet, 0xae);
        addCodePoint(emojiSet, 0x203c);
        addCodePoint(emojiSet, 0x2049);
        addCodePoint(emojiSet, 0x20E3);
        addCodePoint(emojiSet, 0x2122);
        addCodePoint(emojiSet, 0x2139);
        addRange(emojiSet, 0x2194, 0x2199);
        addRange(emojiSet, 0x21A9, 0x21AA);
        addRange(emojiSet, 0x231A, 0x231B);
        addRange(emojiSet, 0x23E9, 0x23EC);
        addCodePoint(emojiSet, 0x23F0);
        addCodePoint(emojiSet, 0x23F3);
        addRange(emojiSet, 0x25AA, 0x25AB);
        addRange(emojiSet, 0x25FB, 0x25FE);
        addRange(emojiSet, 0x2600, 0x26FE);
        addRange(emojiSet, 0x2934, 0x2935);
        addRange(emojiSet, 0x2B05, 0x2B07);
        addRange(emojiSet, 0x2B1B, 0x2B1C);
        addCodePoint(emojiSet, 0x2B50);
        addCodePoint(emojiSet, 0x2B55);
        addCodePoint(emojiSet, 0x3030);
        addCodePoint(emojiSet, 0x303D);
        addCodePoint(emojiSet, 0x3297);
        addCodePoint(emojiSet, 0x3299);
    }

    /**
     * Does nothing when start exceeds end. Otherwise it adds one string per code point, both ends
     * included.
     */
    private static void addRange(Set<String> dest, int startInclusive, int endInclusive) {
        if (dest == null) {
            return;
        }
        if (startInclusive > endInclusive) {
            return;
        }

        for (int codePoint = startInclusive; codePoint <= endInclusive; codePoint++) {
            emojiSet.add(new String(new int[]{codePoint}, 0, 1));
        }
    }

    /**
     * Adds one code point, the single-value form of addRange.
     */
    private static void addCodePoint(Set<String> dest, int codePoint) {
        if (dest == null) {
            return;
        }
        emojiSet.add(new String(new int[]{codePoint}, 0, 1));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Matches only when the whole inserted text equals one listed code point. Returning ""
        // drops the insertion, and returning source keeps it unchanged.
        if (emojiSet.contains(source.toString())) {
            return "";
        }
        return source;
    }

}

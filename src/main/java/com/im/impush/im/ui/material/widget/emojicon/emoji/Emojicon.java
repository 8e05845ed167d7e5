package com.im.impush.im.ui.material.widget.emojicon.emoji;

import java.io.Serializable;

/**
 * One emoji of the emoji panel: the text it puts into the message.
 */
public class Emojicon implements Serializable {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    /** One emoji for each code point from first to last. */
    static Emojicon[] range(int first, int last) {
        Emojicon[] emojis = new Emojicon[last - first + 1];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = fromCodePoint(first + i);
        }
        return emojis;
    }

    public String getEmoji() {
        return emoji;
    }
}

package com.im.impush.im.ui.material.widget.emojicon.emoji;

/**
 * Page 6 of the emoji panel: things and celebrations.
 */
public final class EmojiCategory6 {
    public static final Emojicon[] DATA = Emojicon.range(0x1F380, 0x1F397);

    private EmojiCategory6() {
    }
}

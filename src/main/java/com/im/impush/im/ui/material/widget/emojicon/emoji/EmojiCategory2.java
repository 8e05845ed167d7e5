package com.im.impush.im.ui.material.widget.emojicon.emoji;

/**
 * Page 2 of the emoji panel: more faces.
 */
public final class EmojiCategory2 {
    public static final Emojicon[] DATA = Emojicon.range(0x1F618, 0x1F62F);

    private EmojiCategory2() {
    }
}

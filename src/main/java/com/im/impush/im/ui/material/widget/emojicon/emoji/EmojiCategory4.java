package com.im.impush.im.ui.material.widget.emojicon.emoji;

/**
 * Page 4 of the emoji panel: animals.
 */
public final class EmojiCategory4 {
    public static final Emojicon[] DATA = Emojicon.range(0x1F400, 0x1F417);

    private EmojiCategory4() {
    }
}

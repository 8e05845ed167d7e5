package com.im.impush.im.ui.material.widget.emojicon.emoji;

/**
 * Page 5 of the emoji panel: food.
 */
public final class EmojiCategory5 {
    public static final Emojicon[] DATA = Emojicon.range(0x1F345, 0x1F35C);

    private EmojiCategory5() {
    }
}

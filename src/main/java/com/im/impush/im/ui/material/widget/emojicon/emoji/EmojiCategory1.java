package com.im.impush.im.ui.material.widget.emojicon.emoji;

/**
 * Page 1 of the emoji panel: faces.
 */
public final class EmojiCategory1 {
    public static final Emojicon[] DATA = Emojicon.range(0x1F600, 0x1F617);

    private EmojiCategory1() {
    }
}

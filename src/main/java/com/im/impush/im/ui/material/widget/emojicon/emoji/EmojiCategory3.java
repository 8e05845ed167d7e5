package com.im.impush.im.ui.material.widget.emojicon.emoji;

/**
 * Page 3 of the emoji panel: faces and gestures.
 */
public final class EmojiCategory3 {
    public static final Emojicon[] DATA = Emojicon.range(0x1F630, 0x1F647);

    private EmojiCategory3() {
    }
}

/*
 * Keeps one static listener and forwards emoji and backspace clicks to it. Clicks are dropped
 * while none is set.
 */
package com.im.impush.im.ui.material.widget.emojicon;

import android.view.View;

import com.im.impush.im.ui.material.widget.emojicon.emoji.Emojicon;

/**
 * Hands the emoji panel's clicks to the one input bar registered (the bar registers while it lives).
 */
public final class EmojiconHelper {

    public interface Listener {
        void onEmojiconClicked(Emojicon emojicon);

        void onBackspaceClicked(View view);

        void onEmojiconPanelClose();
    }

    /**
     * There is one slot only: a second register overwrites the first, and unregister clears the
     * slot whichever listener filled it.
     */
    private static Listener listener;

    private EmojiconHelper() {
    }

    public static void register(Listener l) {
        listener = l;
    }

    public static void unregister() {
        listener = null;
    }

    static void emojiconClicked(Emojicon emojicon) {
        if (listener != null) {
            listener.onEmojiconClicked(emojicon);
        }
    }

    static void backspaceClicked(View view) {
        if (listener != null) {
            listener.onBackspaceClicked(view);
        }
    }
}

/*
 * Wraps the system clipboard in one shared instance, built lazily from the application context on
 * the first getInstance call, and reads or replaces the text of its primary clip.
 */
package com.baidu.haokan.external.share.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and sets the text on the system clipboard.
 */
public class ClipboardHelper {
    private static ClipboardHelper instance;

    private final ClipboardManager clipboard;

    private ClipboardHelper(Context context) {
        clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Synchronized so that racing first calls build only one instance; the contexts passed on
     * later calls are unused.
     */
    public static synchronized ClipboardHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardHelper(context);
        }
        return instance;
    }

    /** The clipboard's text, or null when it holds none. */
    public CharSequence getText2() {
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item is read, so null comes back when there is no clip, the clip has no
        // items, or the first item has no text.
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
    }

    public void setText(CharSequence text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

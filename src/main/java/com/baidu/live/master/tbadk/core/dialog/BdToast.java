/*
 * Holds the context and text given to makeText, and shows them as a short Android toast only when
 * show is called.
 */
package com.baidu.live.master.tbadk.core.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast made with its text and shown by {@link #show}.
 */
public class BdToast {

    private final Context context;
    private final CharSequence text;

    private BdToast(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
    }

    public static BdToast makeText(Context context, CharSequence text) {
        return new BdToast(context, text);
    }

    public void show() {
        // A null context or a null or empty text makes show do nothing, so callers need no checks
        // of their own.
        if (context != null && text != null && text.length() > 0) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Sets or clears the light-status-bar flag on a dialog's window, so the status bar icons draw dark
 * or light; callers chain with, then statusBarDarkFont, then init, and nothing changes until init
 * runs.
 */
package com.baidu.tieba.compatible;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * The status bar over a dialog's window: dark icons over a light dialog, applied by init.
 */
public final class StatusBar {

    private final Dialog dialog;
    private boolean darkFont;

    private StatusBar(Dialog dialog) {
        this.dialog = dialog;
    }

    public static StatusBar with(Dialog dialog) {
        return new StatusBar(dialog);
    }

    public StatusBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public void init() {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, because the current flags are read first; every
        // other system UI flag already on the decor view is kept.
        flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}

package com.baidu.tieba.compatible;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a dialog's window draw the system bars' backgrounds with a transparent status bar, so a
 * full-screen dialog reaches the top of the screen as its page does.
 */
public final class DialogCompat {

    private final Dialog dialog;
    private boolean enabled;

    private DialogCompat(Dialog dialog) {
        this.dialog = dialog;
    }

    public static DialogCompat with(Dialog dialog) {
        return new DialogCompat(dialog);
    }

    public DialogCompat setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void apply() {
        Window window = dialog == null ? null : dialog.getWindow();
        if (!enabled || window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

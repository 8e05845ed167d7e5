package com.baidu.tieba.compatible;

import android.app.Dialog;

/**
 * Makes a dialog's window draw under a transparent status bar (see {@link DialogCompat}), when
 * enabled, once apply is called.
 */
public final class CompatHelper {

    private final DialogCompat compat;

    private CompatHelper(Dialog dialog) {
        compat = DialogCompat.with(dialog);
    }

    public static CompatHelper attach(Dialog dialog) {
        return new CompatHelper(dialog);
    }

    public CompatHelper enable(boolean enabled) {
        compat.setEnabled(enabled);
        return this;
    }

    public void apply() {
        compat.apply();
    }
}

/*
 * Two-button result callback; NormalDialog invokes one of these before it dismisses.
 */
package com.baidu.rap.app.hiphophome.dialog;

public interface ConfirmDialogListener {
    void dialogConfirm();

    void dialogCancel();
}

/*
 * Wraps a ConfirmDialog behind a chained builder. Each setter forwards one setting and returns
 * this, and create and show pass straight through. Button listeners are adapted so that callers
 * receive this wrapper rather than the ConfirmDialog. Every call acts on the single ConfirmDialog
 * made in the constructor.
 */
package com.baidu.searchbox.live.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.live.ui.dialog.ConfirmDialog;

/**
 * An alert with a message and a positive and a negative button, built on the live room's
 * {@link ConfirmDialog}: the setters describe it, {@link #create} builds it, {@link #show} shows it.
 */
public class BaseAlertDialog {

    /** A button of the dialog was clicked. */
    public interface OnClickListener {
        void onClick(BaseAlertDialog dialog);
    }

    private final ConfirmDialog confirmDialog;

    /**
     * The Activity goes only to the ConfirmDialog; the wrapper keeps no reference of its own.
     */
    public BaseAlertDialog(Activity activity) {
        confirmDialog = new ConfirmDialog(activity);
    }

    public BaseAlertDialog setAutoNight(boolean autoNight) {
        confirmDialog.setAutoNight(autoNight);
        return this;
    }

    public BaseAlertDialog setCancelable(boolean cancelable) {
        confirmDialog.setCancelable(cancelable);
        return this;
    }

    public BaseAlertDialog setCanceledOnTouchOutside(boolean canceled) {
        confirmDialog.setCanceledOnTouchOutside(canceled);
        return this;
    }

    public BaseAlertDialog setContentMessageText(CharSequence message) {
        confirmDialog.setMessage(message);
        return this;
    }

    public BaseAlertDialog setPositiveTextColor(int color) {
        confirmDialog.setPositiveButtonTextColor(color);
        return this;
    }

    public BaseAlertDialog setPositiveText(CharSequence text, final OnClickListener listener) {
        confirmDialog.setPositiveButton(text, wrap(listener));
        return this;
    }

    public BaseAlertDialog setNegativeText(CharSequence text, final OnClickListener listener) {
        confirmDialog.setNegativeButton(text, wrap(listener));
        return this;
    }

    public BaseAlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        confirmDialog.setOnDismissListener(listener);
        return this;
    }

    /**
     * Returns this, so create can close the setter chain before show.
     */
    public BaseAlertDialog create() {
        confirmDialog.create();
        return this;
    }

    /**
     * The returned Dialog comes from ConfirmDialog.show, just as getDialog's comes from
     * ConfirmDialog.getDialog.
     */
    public Dialog show() {
        return confirmDialog.show();
    }

    public void dismiss() {
        confirmDialog.dismiss();
    }

    public Dialog getDialog() {
        return confirmDialog.getDialog();
    }

    /**
     * A null listener stays null, so the button is set with no callback. Otherwise the adapter
     * ignores the ConfirmDialog argument and hands BaseAlertDialog.this to the caller's listener.
     */
    private ConfirmDialog.OnClickListener wrap(final OnClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new ConfirmDialog.OnClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                listener.onClick(BaseAlertDialog.this);
            }
        };
    }
}

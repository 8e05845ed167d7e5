/*
 * Builds two-button confirmation dialogs through a chain of three methods. A string resource id is
 * resolved to text, the text gets the app's OK and cancel labels and an empty title, and the last
 * method assembles the CustomAlertDialog. Dialogs are built only for the activity on top of
 * ActivityStack, so every method can return null and callers must check before showing.
 */
package com.baidu.rap.infrastructure.utils;

import android.content.Context;
import android.view.View;

import com.baidu.hao123.framework.manager.ActivityStack;
import com.baidu.rap.R;
import com.baidu.rap.infrastructure.widget.CustomAlertDialog;

public class DialogUtils2 {

    public static CustomAlertDialog createDialog(Context context, int messageId,
            final View.OnClickListener listener) {
        String message = context.getResources().getString(messageId);
        return createDialogWithMessage(context, message, listener);
    }

    public static CustomAlertDialog createDialogWithMessage(Context context, String message,
            final View.OnClickListener listener) {
        String okStr = context.getResources().getString(R.string.dialog_ok);
        String cancelStr = context.getResources().getString(R.string.dialog_cancel);
        return createDialogWithButtons(context, "", message, okStr, cancelStr, listener);
    }

    public static CustomAlertDialog createDialogWithButtons(Context context, String titleStr, String message,
            String leftTxt, String rightTxt, final View.OnClickListener listener) {
        // The comparison is by reference, so an application context or a background activity
        // yields null rather than a dialog.
        if (ActivityStack.getInstance().peek() != context) {
            return null;
        } else {
            return new CustomAlertDialog(context).setTitle(titleStr).setMessage(message)
                    .setLeftButton(leftTxt, new CustomAlertDialog.ButtonClickListener() {

                        @Override
                        public void onButtonClick(CustomAlertDialog dialog, View view) {
                            // The caller's listener fires only for the left button, before
                            // dismissal. A null listener just dismisses.
                            if (listener != null) {
                                listener.onClick(view);
                            }
                            dialog.dismiss();
                        }
                    }).setRightButton(rightTxt, new CustomAlertDialog.ButtonClickListener() {
                // The right button only dismisses and never calls the listener.
                @Override
                public void onButtonClick(CustomAlertDialog dialog, View view) {
                    dialog.dismiss();
                }
            });
        }
    }
}

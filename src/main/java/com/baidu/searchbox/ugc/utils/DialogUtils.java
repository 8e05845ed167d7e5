/*
 * Shows a two-button AlertDialog on the activity that Application keeps as mTopActivity. The
 * overload that takes a message resource resolves the string through that activity and then
 * delegates to the string overload.
 */
package com.baidu.searchbox.ugc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.rap.Application;

/**
 * The publisher's confirm dialog, shown over the screen in front.
 */
public class DialogUtils {

    public static void showDialog(int titleRes, String message, int positiveRes, int negativeRes,
                                  DialogInterface.OnClickListener positive,
                                  DialogInterface.OnClickListener negative) {
        Activity activity = Application.get().mTopActivity;
        // When no activity is in front, or it is finishing, nothing is shown, and the caller gets
        // no sign of it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(positiveRes, positive)
                .setNegativeButton(negativeRes, negative)
                .show();
    }

    public static void showDialog(int titleRes, int messageRes, int positiveRes, int negativeRes,
                                  DialogInterface.OnClickListener positive,
                                  DialogInterface.OnClickListener negative) {
        Activity activity = Application.get().mTopActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The delegate reads mTopActivity again and repeats the same check before building the
        // dialog.
        showDialog(titleRes, activity.getString(messageRes), positiveRes, negativeRes, positive, negative);
    }
}

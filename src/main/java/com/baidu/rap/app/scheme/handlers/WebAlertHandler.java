/*
 * Shows a fixed alert dialog with title "title", message "message" and confirm and cancel buttons.
 * The builder is never read and no reply is sent back, so every call is reported as handled.
 */
package com.baidu.rap.app.scheme.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.meta.annotation.RouteTarget;

@RouteTarget(module = "webalert", page = "alert")
public class WebAlertHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder builder) {
        // Showing a dialog needs a context that can host a window, normally an Activity.
        Dialog alertDialog = createAlertDialog(context);
        alertDialog.show();
        return true;
    }

    public Dialog createAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("title").setMessage("message").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    // Both listeners are empty, so either button only closes the dialog, which
                    // AlertDialog buttons do by default.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return builder.create();
    }
}

/*
 * Copies the request's "content" extra, passed through TextFormatter.format, to the system
 * clipboard as a plain-text clip with an empty label. When the formatted "message" extra is
 * non-empty, it is shown as a toast.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.handler.TextFormatter;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.meta.annotation.RouteTarget;

/**
 * scheme copy操作。
 * 将参数content复制到剪贴板，参数message不为空时显示toast提示。
 */
@RouteTarget(module = "/copy", page = "utils")
public class CopyHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder request) {
        if (context == null || request == null) {
            return false;
        }

        try {
            // Missing extras default to empty strings, so an absent content still sets an empty
            // clip.
            String copyContent = request.getExtraString("content", "");
            String message = request.getExtraString("message", "");

            ClipboardManager clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("", TextFormatter.format(copyContent));

            clipboardManager.setPrimaryClip(clipData);

            if (!TextUtils.isEmpty(message)) {
                ToastUtil2.showToastText(TextFormatter.format(message));
            }

        } catch (Exception e) {
            // Any exception is logged and returned as false; no JS callback is sent in either
            // outcome.
            Logger2.logError(this.getClass().getName(), e.toString());
            return false;
        }

        return true;
    }

}

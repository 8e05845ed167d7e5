/*
 * Shows a toast whose text comes from the builder's "toast" extra, passed through
 * TextFormatter.format first. It returns true whenever no exception occurs, including when the
 * text is empty and nothing is shown. It returns false for null arguments, or after logging the
 * error when reading or showing throws.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.handler.TextFormatter;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.meta.annotation.RouteTarget;

/**
 * 展示提示信息
 */
@RouteTarget(module = "/showtoast", page = "utils")
public class ShowToastHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder builder) {
        if (context == null || builder == null) return false;

        try {
            String toast = builder.getExtraString("toast", "");
            String slog = builder.getExtraString("slog", "");
            if (!TextUtils.isEmpty(toast))
                ToastUtil2.showToastText(TextFormatter.format(toast));

            return true;
        } catch (Exception e) {
            Logger2.error(getClass().getName(), e.toString());
        }
        return false;
    }
}

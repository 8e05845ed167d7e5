/*
 * Shows short toasts through one shared instance, on the application's context, so no page is
 * needed.
 */
package com.baidu.live.master.tbadk.core.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * Short toasts on the application's context.
 */
public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(String text) {
        // Null or empty text, or no application instance yet, shows nothing.
        if (!TextUtils.isEmpty(text) && TbadkCoreApplication.getInst() != null) {
            Toast.makeText(TbadkCoreApplication.getInst().getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}

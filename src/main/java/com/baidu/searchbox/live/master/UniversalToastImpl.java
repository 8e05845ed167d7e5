package com.baidu.searchbox.live.master;

import android.content.Context;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.livesdk.bjh.api.toast.Toast;

/**
 * The live SDK's toasts, shown as the host's toasts.
 */
public class UniversalToastImpl implements Toast {

    @Override
    public void showToast(Context context, String text) {
        UniversalToast.makeText(context, text).showToast();
    }
}

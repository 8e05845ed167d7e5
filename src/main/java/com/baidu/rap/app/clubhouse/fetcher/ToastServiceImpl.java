/*
 * Implements the live module's toast service on top of ToastUtil2. showNormal and showToastBottom
 * both pass the content and duration straight to ToastUtil2.showToastMessage and ignore the
 * context.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import android.content.Context;

import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.searchbox.live.interfaces.service.ToastService;
import com.baidu.searchbox.live.interfaces.toast.ToastClickListener;

public class ToastServiceImpl implements ToastService {
    @Override
    public void showClickableToast(Context context, String content, String clickableContent, int durationInMillis,
            ToastClickListener toastClickListener) {

    }

    @Override
    public void showNormal(Context context, String content, int duration) {
        ToastUtil2.showToastMessage(content, duration);
    }

    @Override
    public void showToastBottom(Context context, String content, int duration) {
        ToastUtil2.showToastMessage(content, duration);
    }
}

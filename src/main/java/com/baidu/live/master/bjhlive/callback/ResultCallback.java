/*
 * Receives the outcome of an asynchronous request: onSuccess gets the result, and onFailure gets a
 * possibly null result with a message; showError toasts only when a context is given.
 */
package com.baidu.live.master.bjhlive.callback;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.live.master.bjhlive.util.ToastUtils2;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailure(@Nullable T errorResult, String errMsg);

    protected void showError(Context context, String errMsg){
        if (context != null) {
            ToastUtils2.showMessage(context, errMsg);
        }
    }
}

/*
 * Receives an asynchronous outcome: a result on success, or a nullable result with a message on
 * failure.
 */
package com.baidu.live.master.interf;

import androidx.annotation.Nullable;

public abstract class ResultCallback<T> {
    public abstract void onFailure(@Nullable T result, String errMsg);

    public abstract void onSuccess(T result);
}

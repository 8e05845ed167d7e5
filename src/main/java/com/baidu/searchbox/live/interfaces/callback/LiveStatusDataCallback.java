package com.baidu.searchbox.live.interfaces.callback;

/**
 * Answers a status query: a result, or the error that stopped it.
 */
public interface LiveStatusDataCallback<T> {
    void onResult(T data);

    void onError(Throwable throwable);
}

package com.baidu.searchbox.live.interfaces.history;

/**
 * Receives the answer of a history query.
 */
public abstract class LiveHistoryDataCallback<T> {
    public abstract void onResult(T data);
}

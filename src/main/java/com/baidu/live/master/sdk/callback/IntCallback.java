/*
 * Delivers a single integer code back to the caller.
 */
package com.baidu.live.master.sdk.callback;

/**
 * Int类型回调
 */
public interface IntCallback {
    void onCode(int code);
}

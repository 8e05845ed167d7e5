package com.baidu.searchbox.live.interfaces.callback;

/**
 * Told whether a plug-in load succeeded.
 */
public interface LiveLoadStatusCallback {
    void onResult(boolean success);
}

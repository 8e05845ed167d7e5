package com.baidu.searchbox.ugc.utils;

/**
 * Receives a load task's outcome on the main thread.
 */
public interface OnTaskResultListener {
    void onResult(boolean success, String errorMsg, Object result);
}

/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.listener;

public interface BLMStatusListener {
    void onResult(int error, int code, String message);
}

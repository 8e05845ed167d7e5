/*
 * Receives the success flag once a YY RTC plugin load finishes.
 */
package com.baidu.live.master.rtc.listener;

public interface YYRTCPluginLoadListener {
    void onYYRtcPluginLoadResult(boolean isSuccess);
}

/*
 * Asks whether the YY RTC plugin is loaded and starts loading it with a result callback.
 */
package com.baidu.live.master.rtc.listener;

public interface YYRTCPluginListener {
    boolean isYYRtcPluginLoader();

    void loadYYRtcPlugin(YYRTCPluginLoadListener yYRTCPluginLoadListener);
}

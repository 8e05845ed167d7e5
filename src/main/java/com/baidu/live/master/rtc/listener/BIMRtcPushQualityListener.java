/*
 * Callback delivering the push loss rate as a float value.
 */
package com.baidu.live.master.rtc.listener;

public interface BIMRtcPushQualityListener {
    void onLostRate(float lossRate);
}

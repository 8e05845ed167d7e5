/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.listener.capturer;

import com.baidu.live.blmsdk.rtc.bean.BLMAudioSamplesInfo;

/** Hears the mixed audio of the room the engine is in. */
public interface BLMAudioFrameObserver {
    void onAudioFrame(BLMAudioSamplesInfo samplesInfo);
}

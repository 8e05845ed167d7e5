/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.rtc;

import com.baidu.live.blmsdk.listener.capturer.BLMAudioFrameObserver;
import java.util.ArrayList;
import java.util.List;

import com.baidu.live.blmsdk.module.rtc.BLMVolumeInfo;
import java.util.HashMap;
import java.util.Map;

/** The engine's own capture/playout device: no microphone is read here, so the local level stays at 0. */
public class BLMInternalMediaDevice {
    private final Map<String, Integer> remoteVolumes = new HashMap<>();
    private int indicationInterval;
    private final BLMVolumeInfo localLevel = new BLMVolumeInfo();
    private final List<BLMAudioFrameObserver> audioFrameObservers = new ArrayList<>();

    /** Observers of the room's mixed audio; no audio is mixed here, so none is heard. */
    public void registerAudioFrameObserver(BLMAudioFrameObserver observer) {
        if (observer != null && !audioFrameObservers.contains(observer)) {
            audioFrameObservers.add(observer);
        }
    }

    public void setRemoteAudioStreamVolume(BLMVolumeInfo info) {
        if (info != null && info.id != null) {
            remoteVolumes.put(info.id, info.volume);
        }
    }

    public BLMVolumeInfo getVolumeLevel() {
        return indicationInterval > 0 ? localLevel : null;
    }

    public void setAudioVolumeIndication(int interval, int smooth) {
        indicationInterval = interval;
    }
}

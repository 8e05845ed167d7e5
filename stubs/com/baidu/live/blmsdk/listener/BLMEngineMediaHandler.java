/* Stand-in for the live RTC engine SDK (com.baidu.live.blmsdk, an outside engine that no registry serves): called members only. */
package com.baidu.live.blmsdk.listener;

import com.baidu.live.blmsdk.module.rtc.BLMStream;
import com.baidu.live.blmsdk.module.rtc.BLMVolumeInfo;
import java.util.List;

public interface BLMEngineMediaHandler {
    void onStreamVideoRendered(BLMStream stream);

    void onPlayVolumeIndication(List<BLMVolumeInfo> volumes, int totalVolume);
}

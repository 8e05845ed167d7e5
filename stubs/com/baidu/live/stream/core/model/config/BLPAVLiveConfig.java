/* Stand-in for the real-time audio/video engine's BLPAVLiveConfig (an outside SDK that no registry serves): how a
 * live starts: its host user, the RTMP push URL and the RTC room. */
package com.baidu.live.stream.core.model.config;

import com.baidu.live.stream.core.model.user.BLPAVUser;

public class BLPAVLiveConfig {
    public final BLPAVUser user;
    public final boolean audioOnly;
    public final String rtmpUrl;
    public final String ext;
    public final String rtcRoomId;

    public BLPAVLiveConfig(BLPAVUser user, boolean audioOnly, String rtmpUrl, String ext, String rtcRoomId) {
        this.user = user;
        this.audioOnly = audioOnly;
        this.rtmpUrl = rtmpUrl;
        this.ext = ext;
        this.rtcRoomId = rtcRoomId;
    }
}

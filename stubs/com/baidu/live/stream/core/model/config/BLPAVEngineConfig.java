/* Stand-in for the real-time audio/video engine's BLPAVEngineConfig (an outside SDK that no registry serves): the
 * scene, room and the room's video-chat settings an engine is made for. */
package com.baidu.live.stream.core.model.config;

public class BLPAVEngineConfig {
    public final String scene;
    public final String roomId;
    public final String videoInfoJson;
    public final boolean isMobileBaidu;

    public BLPAVEngineConfig(String scene, String roomId, String videoInfoJson, boolean isMobileBaidu) {
        this.scene = scene;
        this.roomId = roomId;
        this.videoInfoJson = videoInfoJson;
        this.isMobileBaidu = isMobileBaidu;
    }

    /** The room's video-chat settings given as a JSON object. */
    public BLPAVEngineConfig(String scene, String roomId, org.json.JSONObject videoInfo, boolean isMobileBaidu) {
        this(scene, roomId, videoInfo == null ? "" : videoInfo.toString(), isMobileBaidu);
    }
}

package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * A sticker the anchor put on the room.
 */
public class LiveStickerInfo {

    /**
     * Null for a null json.
     */
    public static LiveStickerInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveStickerInfo info = new LiveStickerInfo();
        return info;
    }
}

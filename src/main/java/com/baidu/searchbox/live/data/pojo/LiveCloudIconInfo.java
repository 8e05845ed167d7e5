package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * An icon the cloud configures for the room.
 */
public class LiveCloudIconInfo {
    /** the key the icon stands under in the room's cloud icon map */
    public String code;
    /** 1: a picture at url, 2: a Lottie animation at url; anything else keeps the built-in icon. */
    public int urlType;
    public String url;
    /** The icon's size in dp. */
    public float width;
    public float height;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        urlType = json.optInt("url_type");
        url = json.optString("url");
        width = (float) json.optDouble("width", 0);
        height = (float) json.optDouble("height", 0);
    }
}

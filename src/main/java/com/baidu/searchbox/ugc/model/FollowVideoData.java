package com.baidu.searchbox.ugc.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data of the video a follow-video post answers, as the scheme or the draft hands it (JSON).
 */
public class FollowVideoData {
    public JSONObject data = new JSONObject();

    /** Empty or broken JSON leaves no data. */
    public void parseFromString(String json) {
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            data = new JSONObject();
        }
    }
}

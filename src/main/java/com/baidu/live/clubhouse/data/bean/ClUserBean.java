package com.baidu.live.clubhouse.data.bean;

import org.json.JSONObject;

/**
 * The viewer in a room: a {@link UserInfo} with the microphone's speaking status (0 open, 1 muted).
 */
public class ClUserBean extends UserInfo {

    public int speakingStatus;

    @Override
    public void loadFromJSON(JSONObject json) {
        super.loadFromJSON(json);
        if (json != null) {
            speakingStatus = json.optInt("speaking_status", muteState);
        }
    }
}

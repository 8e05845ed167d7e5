package com.baidu.searchbox.live.data;

import org.json.JSONObject;

/**
 * How the room was entered: the room, the source, the scheme and the scheme's ext log, reported
 * with the room's events.
 */
public class StartLiveData {
    public String roomId;
    public String source;
    public String scheme;
    public JSONObject schemeExtLog;
}

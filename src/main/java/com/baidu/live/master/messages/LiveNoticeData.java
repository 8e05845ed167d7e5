/*
 * Plain holder pairing a notice content type with its JSON extra data and a live-room callback.
 */
package com.baidu.live.master.messages;

import com.baidu.live.master.liveroom.middleware.LiveRoomCallback;

import org.json.JSONObject;

public class LiveNoticeData {
    public String contentType;
    public JSONObject extData;
    public LiveRoomCallback callback;
}

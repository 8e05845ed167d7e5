/*
 * Stores a room id, a user id and a video info string as intent extras under "room_id", "user_id"
 * and VIDEO_JSON_INFO; the literal "room_id" matches ROOM_ID.
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class VideoJsonConfig extends IntentConfig {
    public static final String ROOM_ID = "room_id";
    public static final String SELECT_COVER = "select_cover";
    public static final String VIDEO_JSON_INFO = "video_json_info";

    public VideoJsonConfig(Context context, String roomId, String userId, String info) {
        super(context);
        getIntent().putExtra("room_id", roomId);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra(VIDEO_JSON_INFO, info);
    }
}

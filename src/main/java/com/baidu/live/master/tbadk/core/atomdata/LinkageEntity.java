package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the video trim page for a video of a room (room id, user id and the video as JSON in the extras).
 */
public class LinkageEntity extends IntentConfig {

    public static final String ROOM_ID = "room_id";
    public static final String USER_ID = "user_id";
    public static final String VIDEO_INFO = "extra_video_info";

    public LinkageEntity(Context context, String roomId, String userId, String videoJson) {
        super(context);
        getIntent().putExtra(ROOM_ID, roomId);
        getIntent().putExtra(USER_ID, userId);
        getIntent().putExtra(VIDEO_INFO, videoJson);
    }


    public String getRoomId() {
        return getIntent().getStringExtra(ROOM_ID);
    }
}

/*
 * Stores a room id and a user id as intent extras, under ROOM_ID and the literal key "user_id".
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class RoomUserConfig extends IntentConfig {
    public static final String ROOM_ID = "room_id";

    public RoomUserConfig(Context context, String roomId, String userId) {
        super(context);
        getIntent().putExtra(ROOM_ID, roomId);
        getIntent().putExtra("user_id", userId);
    }
}

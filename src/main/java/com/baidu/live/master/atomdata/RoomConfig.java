/*
 * Carries one room id as an intent extra under ROOM_ID, which is "room_id".
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class RoomConfig extends IntentConfig {
    public static final String ROOM_ID = "room_id";

    public RoomConfig(Context context, String roomId) {
        super(context);
        getIntent().putExtra(ROOM_ID, roomId);
    }
}

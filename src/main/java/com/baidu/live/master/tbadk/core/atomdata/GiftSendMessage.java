package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the gift sending of a room (room, user, gift and count in the extras).
 */
public class GiftSendMessage extends IntentConfig {

    public GiftSendMessage(Context context, String liveId, String userId, String giftId, int count, boolean fromMaster) {
        super(context);
        getIntent().putExtra("live_id", liveId);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("gift_id", giftId);
        getIntent().putExtra("count", count);
        getIntent().putExtra("from_master", fromMaster);
    }

}

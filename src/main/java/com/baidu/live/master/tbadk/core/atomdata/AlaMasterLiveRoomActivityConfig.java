package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the anchor's live room (the screen MasterLiveInitialize registers).
 */
public class AlaMasterLiveRoomActivityConfig extends IntentConfig {

    public AlaMasterLiveRoomActivityConfig(Context context) {
        super(context);
    }

}

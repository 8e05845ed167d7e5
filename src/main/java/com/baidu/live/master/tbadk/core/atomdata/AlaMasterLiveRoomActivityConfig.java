package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the anchor's live room (the screen MasterLiveInitialize registers).
 */
public class AlaMasterLiveRoomActivityConfig extends IntentConfig {

    /** The host's parameters of the live (JSON text), as the SDK was given them. */
    public static final String EXTRA_PARAMS = "extra_params";

    public AlaMasterLiveRoomActivityConfig(Context context) {
        super(context);
    }

}

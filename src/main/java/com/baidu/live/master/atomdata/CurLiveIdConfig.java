/*
 * Carries one live id as an intent extra; the constructor writes the literal key, which equals
 * ALA_LIVE_CUR_LIVE_ID, so readers can use the constant.
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class CurLiveIdConfig extends IntentConfig {
    public static final String ALA_LIVE_CUR_LIVE_ID = "ala_live_cur_live_id";

    public CurLiveIdConfig(Context context, String id) {
        super(context);
        getIntent().putExtra("ala_live_cur_live_id", id);
    }
}

/*
 * Builds an intent config for a page that needs no extras, so only the context is passed up.
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class LivePreLiveListActivityConfig extends IntentConfig {
    public LivePreLiveListActivityConfig(Context context) {
        super(context);
    }
}

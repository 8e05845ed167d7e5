/*
 * Puts an experience total and a level into intent extras and sets IS_HOST to true, so every
 * intent built here carries the host flag whatever the caller passes.
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class ExpLevelConfig extends IntentConfig {
    public static final String CURRENT_EXP = "current_exp";
    public static final String CURRENT_LEVEL = "current_level";
    public static final String IS_HOST = "isHost";

    public ExpLevelConfig(Context context, long currentExp, int currentLevel) {
        super(context);
        // currentExp is stored as a long extra, so the reader must use getLongExtra; getIntExtra
        // on this key returns its default instead.
        getIntent().putExtra(CURRENT_EXP, currentExp);
        getIntent().putExtra(CURRENT_LEVEL, currentLevel);
        getIntent().putExtra(IS_HOST, true);
    }
}

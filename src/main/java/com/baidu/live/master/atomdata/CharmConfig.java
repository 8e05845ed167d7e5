/*
 * Wraps a user id and a value into intent extras under "user_id" and CHARM_VALUE, on top of the
 * context passed to the parent.
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class CharmConfig extends IntentConfig {
    public static final String CHARM_VALUE = "charm_value";

    public CharmConfig(Context context, String userId, String value) {
        super(context);
        getIntent().putExtra(CHARM_VALUE, value);
        getIntent().putExtra("user_id", userId);
    }
}

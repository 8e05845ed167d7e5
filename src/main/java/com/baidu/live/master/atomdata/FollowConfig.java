/*
 * Bundles a follow flag, a user id and a sex code into intent extras; only the flag uses a public
 * key constant, the other two use literal keys.
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class FollowConfig extends IntentConfig {
    public static final String FOLLOW = "follow";

    public FollowConfig(Context context, boolean follow, String userId, int sex) {
        super(context);
        getIntent().putExtra(FOLLOW, follow);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra("user_sex", sex);
    }
}

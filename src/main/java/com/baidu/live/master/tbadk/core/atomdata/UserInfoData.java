package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens a user's card (the user's id in the extras).
 */
public class UserInfoData extends IntentConfig {

    public static final String USER_ID = "user_id";

    public UserInfoData(Context context, String userId) {
        super(context);
        setUserId(userId);
    }


    public void setUserId(String userId) {
        getIntent().putExtra(USER_ID, userId);
    }
}

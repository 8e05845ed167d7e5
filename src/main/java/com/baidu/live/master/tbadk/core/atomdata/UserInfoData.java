/*
 * Builds the intent that opens a user's card. The short constructor puts only the user id. The
 * long one chains to it and then adds who the user is and the room the card is opened from, each
 * value under one of the key constants below. Code that reads the extras must use these same
 * constants and the same value types.
 */
package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens a user's card (the user's id in the extras).
 */
public class UserInfoData extends IntentConfig {

    /**
     * USER_ID is written both by setUserId and, through it, by both constructors.
     */
    public static final String USER_ID = "user_id";

    public static final String USER_NAME = "user_name";
    public static final String PORTRAIT = "portrait";
    public static final String SEX = "sex";
    public static final String LEVEL = "level";
    public static final String LOCATION = "location";
    public static final String DESCRIPTION = "description";
    public static final String RECORD_COUNT = "record_count";
    public static final String FANS_COUNT = "fans_count";
    public static final String FOLLOW_COUNT = "follow_count";
    public static final String FOLLOW_STATUS = "follow_status";
    public static final String GROUP_ID = "group_id";
    public static final String LIVE_ID = "live_id";
    public static final String IS_HOST = "is_host";
    public static final String HOST_USER_ID = "host_user_id";
    public static final String APP_ID = "app_id";
    public static final String HOST_USER_NAME = "host_user_name";
    public static final String SOURCE_TAG = "source_tag";

    public UserInfoData(Context context, String userId) {
        super(context);
        // setUserId is the only place USER_ID is written, so a later call replaces the id the
        // constructor put.
        setUserId(userId);
    }

    /**
     * The card of a user seen in a live room: who the user is, and the room (group, live, its
     * anchor) the card is opened from.
     */
    public UserInfoData(Context context, String userId, String userName, String portrait, int sex, int level,
                        String location, String description, long recordCount, long fansCount, long followCount,
                        int followStatus, String groupId, String liveId, boolean isHost, String hostUserId,
                        String appId, String hostUserName, String sourceTag) {
        // Chaining puts USER_ID first. The counts are long extras, while sex, level and
        // followStatus are ints, so reading a count with getIntExtra returns the default instead
        // of the count.
        this(context, userId);
        getIntent().putExtra(USER_NAME, userName);
        getIntent().putExtra(PORTRAIT, portrait);
        getIntent().putExtra(SEX, sex);
        getIntent().putExtra(LEVEL, level);
        getIntent().putExtra(LOCATION, location);
        getIntent().putExtra(DESCRIPTION, description);
        getIntent().putExtra(RECORD_COUNT, recordCount);
        getIntent().putExtra(FANS_COUNT, fansCount);
        getIntent().putExtra(FOLLOW_COUNT, followCount);
        getIntent().putExtra(FOLLOW_STATUS, followStatus);
        getIntent().putExtra(GROUP_ID, groupId);
        getIntent().putExtra(LIVE_ID, liveId);
        getIntent().putExtra(IS_HOST, isHost);
        getIntent().putExtra(HOST_USER_ID, hostUserId);
        getIntent().putExtra(APP_ID, appId);
        getIntent().putExtra(HOST_USER_NAME, hostUserName);
        getIntent().putExtra(SOURCE_TAG, sourceTag);
    }


    /**
     * A null userId still stores the key, holding null.
     */
    public void setUserId(String userId) {
        getIntent().putExtra(USER_ID, userId);
    }
}

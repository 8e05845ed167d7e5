/*
 * Plain holder of the values a share dialog is opened with: host activity, share entity, room
 * data, root view and a fromType code that defaults to IN_LIVE_ROOM_TYPE.
 */
package com.baidu.live.master.fanshare;

import android.app.Activity;
import android.view.View;

import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.tbadk.data.ShareEntity;

public class ShareDialogParams {
    public static final int IN_LIVE_ROOM_TYPE = 1;
    public static final int CUSTOM_SHARE_BEAN_TYPE = 2;
    public static final int ACTIVITY_DESTROY = 3;
    public Activity activity;
    public ShareEntity shareEntity;
    public LiveRoomData liveShowData;
    public View rootView;
    public int fromType = IN_LIVE_ROOM_TYPE;
}

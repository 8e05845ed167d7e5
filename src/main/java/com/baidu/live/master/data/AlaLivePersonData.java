/*
 * Holds the parts of a resumed live, each read from its own key of one data object by its own
 * class. A new part object is built only when its key holds a JSON object; otherwise the field
 * keeps its previous value. Tasks and cloud icons are filled in place by
 * LiveUpdateData.parseRoomParts.
 */
package com.baidu.live.master.data;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The anchor's live that is still on (to go back into after the app was closed): the live, the
 * anchor, the IM channels, tasks, level, cloud icons, fans group and notice.
 */
public class AlaLivePersonData {
    public AlaLiveInfoData mLiveInfo;
    public AlaLiveUserInfoData mUserData;
    public AlaLiveSdkInfo mLiveSdkInfo;
    /**
     * The list is final, so it is filled through parseRoomParts and never replaced.
     */
    public final ArrayList<TaskGroup> mTaskList = new ArrayList<>();
    public LevelInfoBean mLevelInfoBean;
    public Map<String, BarItemData> liveCloudIconInfos = new HashMap<>();
    public FanBaseBean mFanBaseBean;
    public CommentNoticeBean mNoticeBean;

    public void parserJson(JSONObject data) {
        // A null object leaves every part as it was.
        if (data == null) {
            return;
        }
        JSONObject live = data.optJSONObject("live_info");
        if (live != null) {
            mLiveInfo = new AlaLiveInfoData();
            mLiveInfo.parserJson(live);
        }
        JSONObject user = data.optJSONObject("user_info");
        if (user != null) {
            mUserData = new AlaLiveUserInfoData();
            mUserData.parserJson(user);
        }
        JSONObject sdk = data.optJSONObject("live_sdk_info");
        if (sdk != null) {
            mLiveSdkInfo = new AlaLiveSdkInfo();
            mLiveSdkInfo.parserJson(sdk);
        }
        LiveUpdateData.parseRoomParts(data, mTaskList, liveCloudIconInfos);
        JSONObject level = data.optJSONObject("level_info");
        if (level != null) {
            mLevelInfoBean = new LevelInfoBean();
            mLevelInfoBean.parserJson(level);
        }
        JSONObject fans = data.optJSONObject("fans_group");
        if (fans != null) {
            // What parseFrom returns is what gets stored.
            mFanBaseBean = new FanBaseBean(null, null, null, null, 0).parseFrom(fans);
        }
        JSONObject notice = data.optJSONObject("notice");
        if (notice != null) {
            mNoticeBean = new CommentNoticeBean(null, null, null, null, null, null).updateFromJson(notice);
        }
    }
}

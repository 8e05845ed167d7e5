/*
 * Parses the server's answer to creating a live into public fields. The error comes from the top
 * level and the rest from the nested data object. There, each sub-object becomes a fresh bean only
 * if present, and parseRoomParts clears and refills the task list and icon map.
 */
package com.baidu.live.master.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The server's answer to starting (creating) a live: its error, the live, the anchor, the IM
 * channels, tasks, level, cloud icons, fans group and notice.
 */
public class LiveUpdateData {
    public int mErrorCode;
    public String mErrorMsg = "";
    public String mCuid = "";
    public AlaLiveInfoData mLiveInfo;
    public AlaLiveUserInfoData mUserInfo;
    public AlaLiveSdkInfo mLiveSdkInfo;
    public final ArrayList<TaskGroup> mTaskList = new ArrayList<>();
    public LevelInfoBean mLevelInfoBean;
    public Map<String, BarItemData> liveCloudIconInfos = new HashMap<>();
    public FanBaseBean mFanBaseBean;
    public CommentNoticeBean mNoticeBean;

    /**
     * Reads the answer's "data" object; the error comes from the answer's errno and errmsg.
     */
    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // The error is read before data is checked, so an answer with errno set and no data still
        // reports its error while the other fields keep their earlier values.
        mErrorCode = json.optInt("errno");
        mErrorMsg = json.optString("errmsg");
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return;
        }
        mCuid = data.optString("cuid");
        JSONObject live = data.optJSONObject("live_info");
        // An absent live_info leaves mLiveInfo as it was (null on a fresh object); the same holds
        // for the user, SDK, level, fans group and notice.
        if (live != null) {
            mLiveInfo = new AlaLiveInfoData();
            mLiveInfo.parserJson(live);
        }
        JSONObject user = data.optJSONObject("user_info");
        if (user != null) {
            mUserInfo = new AlaLiveUserInfoData();
            mUserInfo.parserJson(user);
        }
        JSONObject sdk = data.optJSONObject("live_sdk_info");
        if (sdk != null) {
            mLiveSdkInfo = new AlaLiveSdkInfo();
            mLiveSdkInfo.parserJson(sdk);
        }
        parseRoomParts(data, mTaskList, liveCloudIconInfos);
        JSONObject level = data.optJSONObject("level_info");
        if (level != null) {
            mLevelInfoBean = new LevelInfoBean();
            mLevelInfoBean.parserJson(level);
        }
        JSONObject fans = data.optJSONObject("fans_group");
        if (fans != null) {
            // FanBaseBean is built empty, and mFanBaseBean takes whatever parseFrom returns.
            mFanBaseBean = new FanBaseBean(null, null, null, null, 0).parseFrom(fans);
        }
        JSONObject notice = data.optJSONObject("notice");
        if (notice != null) {
            mNoticeBean = new CommentNoticeBean(null, null, null, null, null, null).updateFromJson(notice);
        }
    }

    /**
     * The anchor's task groups ("anchor_tasks") and the bottom bar's cloud icons ("cloud_icons").
     */
    static void parseRoomParts(JSONObject data, ArrayList<TaskGroup> tasks, Map<String, BarItemData> icons) {
        // Clearing comes before the null check, so an answer without anchor_tasks leaves an empty
        // list rather than the old groups.
        tasks.clear();
        JSONArray taskArray = data.optJSONArray("anchor_tasks");
        if (taskArray != null) {
            for (int i = 0; i < taskArray.length(); i++) {
                TaskGroup group = new TaskGroup();
                // Only groups whose parseJson returns true are kept, so a null entry or a group
                // without an id is dropped.
                if (group.parseJson(taskArray.optJSONObject(i))) {
                    tasks.add(group);
                }
            }
        }
        icons.clear();
        JSONArray iconArray = data.optJSONArray("cloud_icons");
        if (iconArray != null) {
            for (int i = 0; i < iconArray.length(); i++) {
                BarItemData item = new BarItemData();
                item.parserJson(iconArray.optJSONObject(i));
                // Icons are keyed by their code, so of two icons with the same code only the later
                // one stays in the map.
                icons.put(item.code, item);
            }
        }
    }
}

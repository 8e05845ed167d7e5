package com.baidu.live.master.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The anchor's room while it is live: the live, its anchor and signed-in user, IM channels,
 * tasks, level, cloud icons, fans group and notice.
 */
public class LiveRoomData {
    public AlaLiveInfoData mLiveInfo;
    public AlaLiveUserInfoData mUserInfo;
    public AlaLiveUserInfoData mLoginUserInfo;
    public AlaRelationData mRelationInfo;
    public AlaLocationData mLocationInfo;
    public AlaLiveSdkInfo mLiveSdkInfo;
    public final ArrayList<TaskGroup> mTaskList = new ArrayList<>();
    public LevelInfoBean mLevelInfoBean;
    public Map<String, BarItemData> liveCloudIconInfos = new HashMap<>();
    public FanBaseBean mFanBaseBean;
    public CommentNoticeBean mNoticeBean;
    public List<AlaLiveMarkData> mNewMarkDataList;
    public boolean isHost;
    public boolean isFromCrash;
    public boolean isLandMode;
}

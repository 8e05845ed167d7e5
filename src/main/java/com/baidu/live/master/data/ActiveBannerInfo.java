package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * An activity banner (pendant) of the room, as the IM announces it: what it shows (a picture,
 * picType 0; or a web page, 3), where and how large, where a click goes, and when it shows.
 */
public class ActiveBannerInfo {
    public long activeId;
    public int activeType;
    public String activeName = "";
    public int picType;
    public String picUrl = "";
    public String h5Url = "";
    public int jumpType;
    public String jumpUrl = "";
    public int oldJump;
    public long showTime;
    public long endTimes;
    public long currentTimes;
    public int needShow;
    public int priority;
    public int validClientStatus;
    public JSONObject locInfoObj = new JSONObject();
    public BannerLocInfo locInfo;

    public void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        activeId = json.optLong("active_id");
        activeType = json.optInt("active_type");
        activeName = json.optString("active_name");
        picType = json.optInt("pic_type");
        picUrl = json.optString("pic_url");
        h5Url = json.optString("h5_url");
        jumpType = json.optInt("jump_type");
        jumpUrl = json.optString("jump_url");
        oldJump = json.optInt("old_jump");
        showTime = json.optLong("show_time");
        endTimes = json.optLong("end_time");
        currentTimes = json.optLong("current_time");
        needShow = json.optInt("need_show");
        priority = json.optInt("priority");
        validClientStatus = json.optInt("valid_client_status");
        JSONObject loc = json.optJSONObject("loc_info");
        if (loc != null) {
            locInfoObj = loc;
            locInfo = new BannerLocInfo();
            locInfo.pWidth = loc.optInt("width");
            locInfo.pHeight = loc.optInt("height");
            locInfo.pPosition = loc.optInt("position");
        }
    }

    /**
     * Where the banner sits (1 the first place) and its size.
     */
    public static class BannerLocInfo {
        public int pWidth;
        public int pHeight;
        public int pPosition;
    }
}

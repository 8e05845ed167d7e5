/*
 * Holds one replay clip's fields. The long constructor fills all of them, while parse fills only a
 * few from a JSON string. The operate type decides draft versus publish through isSaveDraft and
 * isPublish.
 */
package com.baidu.live.master.replay.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplayVideoData {
    /**
     * These are the type values behind isPublish and isSaveDraft. Those checks compare against the
     * literals 2 and 1, so changing these constants alone does not change them.
     */
    public static final int OPERATE_TYPE_PUBLISH = 2;
    public static final int OPERATE_TYPE_SAVE_DRAFT = 1;
    private String cover;
    private String cutId;
    private String description;
    private long duration;
    private String liveStartTime;
    private String playUrl;
    private String roomId;
    private long startTime;
    private String streamUrl;
    private String tag;
    private String title;
    private int type;
    private String downloadUrl;

    public String getLiveStartTime() {
        return this.liveStartTime;
    }

    public String getTag() {
        return this.tag;
    }

    public ReplayVideoData() {
    }

    public ReplayVideoData(String roomId, int type, String cutId, String title, String cover, String description, long duration, long startTime, String streamUrl, String downloadUrl, String playUrl, String liveStartTime, String tag) {
        this.roomId = roomId;
        this.type = type;
        this.cutId = cutId;
        this.title = title;
        this.cover = cover;
        this.description = description;
        this.duration = duration;
        this.startTime = startTime;
        this.streamUrl = streamUrl;
        this.downloadUrl = downloadUrl;
        this.playUrl = playUrl;
        this.liveStartTime = liveStartTime;
        this.tag = tag;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public int getType() {
        return this.type;
    }

    public String getCutId() {
        return this.cutId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDescription() {
        return this.description;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getStreamUrl() {
        return this.streamUrl;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    /**
     * Reads only room_id, type and cut_id, and every other field keeps its prior value. A
     * default-constructed object parsed here therefore has null strings and zero times. Missing
     * keys give "" or 0. Invalid JSON throws before any assignment, so it is printed and the three
     * fields stay untouched.
     */
    public void parse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            this.roomId = jsonObject.optString("room_id");
            this.type = jsonObject.optInt("type");
            this.cutId = jsonObject.optString("cut_id");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public boolean isSaveDraft() {
        // A missing or unknown type, e.g. 0, makes both isSaveDraft and isPublish false.
        return 1 == getType();
    }

    public boolean isPublish() {
        return 2 == getType();
    }
}

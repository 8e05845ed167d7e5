package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The replay video of a room that has ended: its room, address, title, layout (screen, template)
 * and the video's own info.
 */
public class LiveReplyVideoInfo {
    public String roomId;
    public String id;
    public String videoUrl;
    public String title;
    public int screen;
    public int template;
    public VideoInfoBean videoInfoBean;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        roomId = json.optString("room_id");
        videoUrl = json.optString("video_url");
        title = json.optString("title");
        screen = json.optInt("screen");
        template = json.optInt("template");
        JSONObject info = json.optJSONObject("video_info");
        if (info != null) {
            videoInfoBean = new VideoInfoBean();
            videoInfoBean.ext = info.optJSONObject("ext");
            videoInfoBean.duration = info.optString("duration");
        }
    }

    /**
     * The video's length (seconds, as text) and the ext handed to the player.
     */
    public static class VideoInfoBean {
        public JSONObject ext;
        public String duration;
    }
}

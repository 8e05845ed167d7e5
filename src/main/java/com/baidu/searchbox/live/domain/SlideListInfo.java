package com.baidu.searchbox.live.domain;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the room list as the slide-list request answers it: the rooms in the server's order,
 * the session to ask the next page with, and whether there is one.
 */
public class SlideListInfo {

    public String pageSession;
    public boolean hasMore;
    public List<LiveNode> list = new ArrayList<>();

    /**
     * Reads the whole answer ({"errno":0,"data":{...}}); an answer with another errno or without
     * data leaves the page empty.
     */
    public void loadFromJson(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("errno", -1) != 0) {
                return;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return;
            }
            pageSession = data.optString("page_session");
            hasMore = data.optInt("has_more") == 1;
            JSONArray rooms = data.optJSONArray("list");
            if (rooms != null) {
                for (int i = 0; i < rooms.length(); i++) {
                    JSONObject room = rooms.optJSONObject(i);
                    if (room != null) {
                        list.add(LiveNode.parse(room));
                    }
                }
            }
        } catch (Exception e) {
            list.clear();
        }
    }

    /**
     * One room of the page, with what the list needs to show and play it before its own data comes.
     */
    public static class LiveNode {
        public String roomId;
        public String cover;
        public String liveType;
        public String scheme;
        public String playUrl;
        public String status;
        public String format;
        public String screen;
        public String template;
        public String feedId;
        public String templateId;
        public String bgCover;
        public String title;
        public String cRoomId;
        public String slog;
        public JSONObject originJson;
        public JSONObject im;
        public String avcUrl;
        public String hevcUrl;
        public String rtcUrl;
        public String quic;

        static LiveNode parse(JSONObject json) {
            LiveNode node = new LiveNode();
            node.originJson = json;
            node.roomId = json.optString("room_id");
            node.cover = json.optString("cover");
            node.liveType = json.optString("live_type");
            node.scheme = json.optString("cmd");
            node.playUrl = json.optString("play_url");
            node.status = json.optString("status");
            node.format = json.optString("format");
            node.screen = json.optString("screen");
            node.template = json.optString("template");
            node.feedId = json.optString("feed_id");
            node.templateId = json.optString("template_id");
            node.bgCover = json.optString("bg_cover");
            node.title = json.optString("title");
            node.cRoomId = json.optString("c_room_id");
            node.slog = json.optString("slog");
            node.im = json.optJSONObject("im");
            node.avcUrl = json.optString("avc_url");
            node.hevcUrl = json.optString("hevc_url");
            node.rtcUrl = json.optString("rtc_url");
            node.quic = json.optString("quic");
            return node;
        }
    }
}

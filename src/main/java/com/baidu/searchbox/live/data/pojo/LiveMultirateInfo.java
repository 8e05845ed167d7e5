package com.baidu.searchbox.live.data.pojo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bit rates a room's stream offers, in its avc (multirate_list) and hevc (multirate_hevc_list)
 * copies; each has a rank, a name shown for it, its url and format, and whether it is offered.
 */
public class LiveMultirateInfo {
    public int enable;
    public int display;
    public List<MultirateItem> multirateList = new ArrayList<>();
    public List<MultirateItem> multirateHevcList = new ArrayList<>();
    private JSONArray multirateJson;
    private JSONArray multirateHevcJson;

    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        enable = json.optInt("enable");
        display = json.optInt("display");
        multirateJson = json.optJSONArray("multirate_list");
        multirateHevcJson = json.optJSONArray("multirate_hevc_list");
        multirateList = read(multirateJson);
        multirateHevcList = read(multirateHevcJson);
    }

    private static List<MultirateItem> read(JSONArray array) {
        List<MultirateItem> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            MultirateItem one = new MultirateItem();
            one.rank = item.has("rank") ? item.optInt("rank") : null;
            one.name = item.optString("name");
            one.code = item.optString("code");
            one.url = item.optString("url");
            one.format = item.optString("format");
            one.display = item.optInt("display", 1) == 1;
            list.add(one);
        }
        return list;
    }

    /**
     * The avc bit rates as the player takes them (the answer's JSON array), or null.
     */
    public JSONArray multirateListToJsonObj() {
        return multirateJson;
    }

    /**
     * The hevc bit rates as the player takes them, or null.
     */
    public JSONArray multirateHevcListToJsonObj() {
        return multirateHevcJson;
    }

    /**
     * One bit rate of the stream.
     */
    public static class MultirateItem {
        public Integer rank;
        public String name;
        public String code;
        public String url;
        public String format;
        public boolean display;
    }
}

package com.baidu.searchbox.live.ubc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One UBC event of the live room: its id, type, page and value, and the extra content (ext)
 * reported with it.
 */
public class UbcStatisticItem {
    public final String id;
    public final String type;
    public final String page;
    public final String value;
    private JSONObject contentExt;

    public UbcStatisticItem(String id, String type, String page, String value) {
        this.id = id;
        this.type = type;
        this.page = page;
        this.value = value;
    }

    public UbcStatisticItem setContentExt(JSONObject ext) {
        this.contentExt = ext;
        return this;
    }

    /**
     * The ext with the source and the sub page added when given.
     */
    public UbcStatisticItem setContentExt(String source, String subPage, JSONObject ext) {
        JSONObject content = ext != null ? ext : new JSONObject();
        try {
            if (source != null) {
                content.put("source", source);
            }
            if (subPage != null) {
                content.put("subpage", subPage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.contentExt = content;
        return this;
    }

    public JSONObject getContentExt() {
        return contentExt;
    }

    /**
     * The UBC content: type, page, value and ext (with the room's common fields added).
     */
    public JSONObject toContent(JSONObject common) {
        JSONObject content = new JSONObject();
        try {
            content.putOpt("type", type);
            content.putOpt("page", page);
            content.putOpt("value", value);
            JSONObject ext = contentExt != null ? new JSONObject(contentExt.toString()) : new JSONObject();
            if (common != null) {
                java.util.Iterator<String> keys = common.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!ext.has(key)) {
                        ext.put(key, common.get(key));
                    }
                }
            }
            content.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }
}

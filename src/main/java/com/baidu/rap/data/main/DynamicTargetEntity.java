/*
 * Parses a JSON array of targets into entities, keeping only entries whose type is "at" and
 * copying their key and uk strings.
 */
package com.baidu.rap.data.main;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicTargetEntity implements Serializable {

    public static final String TYPE_AT = "at";
    public String type;
    public String key;
    public String uk;

    /**
     * Returns null for a null or empty array, but an empty list when entries exist and none
     * qualify. Given [{"type":"at","uk":"u1"}, 5, {"type":"link"}], it yields one item with uk
     * "u1" and key null. The 5 is not an object, and "link" is not "at".
     */
    public static List<DynamicTargetEntity> parseDynamicAtTargetEntity(JSONArray array) throws JSONException {

        if (array == null || array.length() == 0) {
            return null;
        }
        List<DynamicTargetEntity> list = new ArrayList<DynamicTargetEntity>();
        DynamicTargetEntity item;
        JSONObject itemJson;
        for (int i = 0; i < array.length(); i++) {
            itemJson = array.optJSONObject(i);
            if (itemJson == null) {
                continue;
            } else {
                item = new DynamicTargetEntity();
            }
            if (itemJson.has("type")) {
                item.type = itemJson.optString("type");
            }
            // An entry with no type field or an empty one is dropped before key and uk are read.
            if (TextUtils.isEmpty(item.type)) {
                continue;
            }

            if (!TextUtils.equals(TYPE_AT, item.type)) {
                continue;
            }
            if (itemJson.has("key")) {
                item.key = itemJson.optString("key");
            }
            if (itemJson.has("uk")) {
                item.uk = itemJson.optString("uk");
            }
            list.add(item);
        }
        return list;
    }
}

package com.baidu.live.master.ar;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.tbadk.core.data.BaseData2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The AR (DuMix) beauty settings: the adjustable beauty items with the engine parameter each sets and its default
 * (0..100), read from {"beauty": [{"key": "whiten", "param_type": 1, "value": 40}, ...]}, and the filters shown.
 * The items are kept for the whole process (mAdjustBeauty), as the engine's parameters are.
 */
public class AlaFilterAndBeautyData extends BaseData2 {

    /** The beauty items of the panel, each under its settings key. */
    public enum BeautyAdjustKey {
        whiten("whiten"),
        smooth("smooth"),
        chin("chin");

        private final String jsonKey;

        BeautyAdjustKey(String jsonKey) {
            this.jsonKey = jsonKey;
        }

        public String getJsonKey() {
            return jsonKey;
        }
    }

    /** One adjustable item: the engine parameter it sets and its default value (0..100). */
    public static class BeautyAdjustItem {
        private final int paramType;
        private final int value;

        public BeautyAdjustItem(int paramType, int value) {
            this.paramType = paramType;
            this.value = value;
        }

        public int getParamType() {
            return paramType;
        }

        public int getValue() {
            return value;
        }
    }

    public static Map<BeautyAdjustKey, BeautyAdjustItem> mAdjustBeauty = new EnumMap<>(BeautyAdjustKey.class);

    /** The request the data answers. */
    public BdUniqueId mReqId;
    public List<ArFilter> filterList = new ArrayList<>();

    /** The item under a settings key; null for an unknown key. */
    public static BeautyAdjustKey toAdjustKey(String jsonKey) {
        for (BeautyAdjustKey key : BeautyAdjustKey.values()) {
            if (key.getJsonKey().equals(jsonKey)) {
                return key;
            }
        }
        return null;
    }

    public void parseJson(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONArray items = data.optJSONArray("beauty");
        if (items == null) {
            return;
        }
        Map<BeautyAdjustKey, BeautyAdjustItem> adjust = new EnumMap<>(BeautyAdjustKey.class);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            BeautyAdjustKey key = item == null ? null : toAdjustKey(item.optString("key"));
            if (key != null) {
                adjust.put(key, new BeautyAdjustItem(item.optInt("param_type"), item.optInt("value")));
            }
        }
        mAdjustBeauty = adjust;
    }
}

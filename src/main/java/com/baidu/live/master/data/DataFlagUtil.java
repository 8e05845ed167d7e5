package com.baidu.live.master.data;

import com.baidu.live.master.tbadk.core.data.BaseData2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The anchor's beauty settings: each beauty item's value (by its JSON key), the filter (its file,
 * level, name and intensity) and the beauty item selected. sUserData holds the anchor's own, sDefData
 * the defaults.
 */
public class DataFlagUtil extends BaseData2 {

    private static final String KEY_FILTER_FILE = "filter_file";
    private static final String KEY_FILTER_NAME = "filter_name";
    private static final String KEY_FILTER_LEVEL = "filter_level";
    private static final String KEY_SELECTED = "selected";

    public static final DataFlagUtil sUserData = new DataFlagUtil();
    public static final DataFlagUtil sDefData = new DataFlagUtil();

    public String mFilterFileName = "";
    public float mFilterLevle;
    public String mDisplayName = "";
    public String mBeatySeleced = "";
    private final Map<String, Integer> beautyValues = new HashMap<>();

    /**
     * Whether any beauty adjustment is set up.
     */
    public static boolean isEnabled(Map<?, ?> adjustments) {
        return adjustments != null && !adjustments.isEmpty();
    }

    public int getBeautyValue(String key) {
        Integer value = beautyValues.get(key);
        return value == null ? 0 : value;
    }

    public void setBeautyValue(String key, int value) {
        beautyValues.put(key, value);
    }

    public String getFilterName() {
        return mDisplayName;
    }

    public float getFilterLevel() {
        return mFilterLevle;
    }

    /** The filter's strength, 0 to 1. */
    public float getFilterIntensity() {
        return mFilterLevle;
    }

    /**
     * Reads settings from JSON. With clearMissing, a beauty item the JSON lacks goes back to 0;
     * else it keeps its value.
     */
    public void parseJson(String json, boolean clearMissing) {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        if (clearMissing) {
            beautyValues.clear();
        }
        mFilterFileName = object.optString(KEY_FILTER_FILE, mFilterFileName);
        mDisplayName = object.optString(KEY_FILTER_NAME, mDisplayName);
        mFilterLevle = (float) object.optDouble(KEY_FILTER_LEVEL, mFilterLevle);
        mBeatySeleced = object.optString(KEY_SELECTED, mBeatySeleced);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            if (value instanceof Number && !KEY_FILTER_LEVEL.equals(key)) {
                beautyValues.put(key, ((Number) value).intValue());
            }
        }
    }

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, Integer> entry : beautyValues.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
            object.put(KEY_FILTER_FILE, mFilterFileName);
            object.put(KEY_FILTER_NAME, mDisplayName);
            object.put(KEY_FILTER_LEVEL, mFilterLevle);
            object.put(KEY_SELECTED, mBeatySeleced);
        } catch (JSONException e) {
            // a put of these values does not fail
        }
        return object.toString();
    }
}

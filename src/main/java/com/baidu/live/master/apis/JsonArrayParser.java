package com.baidu.live.master.apis;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the array under a key of a JSON answer into a list: the converter picks each entry
 * (getItem) and makes the list's item of it (convert). Entries it picks as null are skipped.
 */
public final class JsonArrayParser {

    public interface ItemConverter {
        Object getItem(JSONArray jsonArray, int position);

        Object convert(Object item);
    }

    private JsonArrayParser() {
    }

    /**
     * An empty list when the answer or the array is missing.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseList(JSONObject json, String key, ItemConverter converter) {
        List<T> list = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = converter.getItem(array, i);
            if (item != null) {
                list.add((T) converter.convert(item));
            }
        }
        return list;
    }
}

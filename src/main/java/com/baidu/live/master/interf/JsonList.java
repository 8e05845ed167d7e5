package com.baidu.live.master.interf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The list under a key of a JSON object: each object of the array turned into an element by a
 * callback, or each value of the array taken as it is (of the element class given). A missing
 * array gives an empty list; an element the callback gives null for is left out.
 */
public class JsonList<T> extends ArrayList<T> {

    public interface JsonListCallback {
        Object parse(JSONObject object);
    }

    @SuppressWarnings("unchecked")
    public JsonList(JSONObject json, String key, JsonListCallback callback) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            Object element = callback.parse(object);
            if (element != null) {
                add((T) element);
            }
        }
    }

    public JsonList(JSONObject json, String key, Class<T> elementClass) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            if (elementClass == String.class && value != null && value != JSONObject.NULL) {
                value = String.valueOf(value);
            }
            if (elementClass.isInstance(value)) {
                add(elementClass.cast(value));
            }
        }
    }
}

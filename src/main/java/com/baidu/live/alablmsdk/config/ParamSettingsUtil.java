/*
 * Reads an optional typed setting from a string-keyed map, logging each hit and falling back to
 * the caller's default.
 */
package com.baidu.live.alablmsdk.config;

import android.text.TextUtils;

import com.baidu.live.alablmsdk.assist.log.BLMLog;

import java.util.HashMap;

public class ParamSettingsUtil {

    /**
     * 取 map 中 key 对应的非空值，取不到时返回默认值
     */
    public static <T> T optParam(HashMap<String, Object> map, String key, T defValue) {
        boolean containsKey = false;
        if (map != null && !TextUtils.isEmpty(key)) {
            containsKey = map.containsKey(key);
        }
        Object value = null;
        if (containsKey) {
            value = map.get(key);
        }
        // A key that is present but maps to null also gives the default, just as a null map or an
        // empty key does.
        if (value != null) {
            BLMLog.putProcessLogMsg(" key = " + key + " value = " + value);
            // This is an unchecked cast, so a value of the wrong type is not caught here and fails
            // where the caller uses it as T.
            return (T) value;
        }
        return defValue;
    }
}

/*
 * Holds one process-wide table of address prefix rewrites and applies it to request URLs. The
 * table is filled from a JSON object string or copied from a map, and each write clears the old
 * entries first, so the table reflects only the latest config. The map is created lazily and never
 * swapped out, so a reference taken from getConfig sees later changes.
 */
package com.baidu.searchbox.live.debug.request;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveDebugRequestConfigManager{

    public static LiveDebugRequestConfigManager getInstance() {
        return Holder.instance;
    }

    /**
     * Returns url with the first matching key prefix replaced by its value. For example, key "ab"
     * with value "xy" turns "abcd" into "xycd". If several keys match, the HashMap's iteration
     * order decides which one wins.
     */
    public String getReplacedAddress(String url) {
        if (conf == null || conf.isEmpty()) {
            return url;
        }

        for (Map.Entry<String, String> entry : conf.entrySet()) {
            if (url.startsWith(entry.getKey())) {
                return entry.getValue() + url.substring(entry.getKey().length());
            }
        }

        return url;
    }

    public Map<String, String> getConfig() {
        return conf;
    }

    public void setConfig(String json) {

        clearConfig();

        if (TextUtils.isEmpty(json)) {
            return;
        }

        if (conf == null) {
            conf = new HashMap<>();
        }

        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                conf.put(key, obj.optString(key));
            }

        } catch (JSONException e) {
            // A malformed string leaves the table empty rather than half filled.
            clearConfig();
            e.printStackTrace();
        }
    }

    public void setConfig(Map<String, String> config) {
        if (conf == null) {
            conf = new HashMap<>();
        }
        conf.clear();
        if (config != null) {
            conf.putAll(config);
        }
    }

    public void clearConfig() {
        if (conf != null) {
            conf.clear();
        }
    }

    public void release() {
    }

    private static class Holder {
        public static LiveDebugRequestConfigManager instance = new LiveDebugRequestConfigManager();
    }

    private LiveDebugRequestConfigManager() {
    }

    private Map<String, String> conf;
}

/*
 * Parses a JSON config string passed to onValue and saves its "tab_list" array and
 * "default_tab_id" into the "home_tab_config" key-value store. The same store also holds a tab
 * guide flag that can be read and cleared. Each access reopens the store through getConfigStore
 * with the application instance.
 */
package com.baidu.rap.app.home;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;
import com.baidu.rap.app.config.ConfigCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabConfig implements ConfigCallback {

    @Override
    public void onValue(String json) {
        try {
            // If the string is malformed or has no "tab_list", a JSONException jumps to the catch
            // and nothing is written. optString yields an empty string when "default_tab_id" is
            // absent.
            JSONObject object = new JSONObject(json);
            JSONArray tabList = object.getJSONArray("tab_list");
            getConfigStore().put("tab_list", tabList.toString());
            getConfigStore().put("default_tab_id", object.optString("default_tab_id"));
            getConfigStore().put("default_tab_id", object.optString("default_tab_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isUpdateTabGuide() {
        // Defaults to true until markTabGuideShown writes false, so on a fresh store the guide
        // counts as pending.
        return getConfigStore().getBoolean("update_tab_guide", true);
    }

    public static void markTabGuideShown() {
        getConfigStore().put("update_tab_guide", false);
    }

    private static MMKVStoreEngine getConfigStore() {
        return  KVStore.selectMMKV(Application.getApplicationInstance(), "home_tab_config");
    }
}

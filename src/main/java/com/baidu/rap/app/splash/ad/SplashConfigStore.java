/*
 * Receives the splash config JSON through ConfigCallback.onValue, keeps the global show limit and
 * switch in static fields and in the splash_config MMKV store, and passes splash_list on to
 * SplashAdManager.updateAdEntities. Both fields are set before that call because updateAdEntities
 * reads them back through the getters.
 */
package com.baidu.rap.app.splash.ad;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;
import com.baidu.rap.app.config.ConfigCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigStore implements ConfigCallback {

    private static int maxDailyShowTimes;
    private static int switchFlag;

    public SplashConfigStore() {
    }

    @Override
    public void onValue(String value) {
        // global_conf and both of its ints are required; if any is missing, the exception skips
        // the rest, splash_list included. A value of -1 goes into the field but is not stored.
        try {
            JSONObject jsonObject = new JSONObject(value);

            JSONObject jsonObject1 = jsonObject.getJSONObject("global_conf");
            maxDailyShowTimes = jsonObject1.getInt("max_daily_show_times");
            if (maxDailyShowTimes != -1) {
                getPrefs().put("key_max_show_times", maxDailyShowTimes);
            }
            switchFlag = jsonObject1.getInt("switch");
            if (switchFlag != -1) {
                getPrefs().put("key_switch", switchFlag);
            }
            JSONArray splashList = jsonObject.optJSONArray("splash_list");
            if (splashList != null) {
                SplashAdManager.updateAdEntities(String.valueOf(splashList));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored limit only when the field holds -1, with 0 as the default.
     */
    public static int getMaxDailyShowTimes() {
        if (maxDailyShowTimes == -1) {
            maxDailyShowTimes = getPrefs().getInt("key_max_show_times", 0);
        }
        return maxDailyShowTimes;
    }

    public static boolean isSwitchOn() {
        if (switchFlag == -1) {
            switchFlag = getPrefs().getInt("key_switch");
        }
        return switchFlag == 1;
    }

    private static MMKVStoreEngine getPrefs() {
        return KVStore.selectMMKV(Application.getApplicationInstance(), "splash_config");
    }
}

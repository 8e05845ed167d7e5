/*
 * Holds the battle switch flag, title and tip text as static values. onValue fills them from a
 * JSON config string and mirrors each one into the "battle_publish" MMKV store so they survive
 * restarts. Each getter returns the in-memory value and reads the store only when that value is
 * empty. Title and tips start from string resources when the class loads; the flag starts empty.
 */
package com.baidu.rap.app.main.tips;

import android.text.TextUtils;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.config.ConfigCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 配置开关
 */

public class BattleSwitchConfig implements ConfigCallback {

    //默认关闭
    public static String battleSwitch = "";
    public static String battleSwitchTitle = Application.getApplicationInstance().getResources().getString(R.string.accept_battle);
    public static String battleSwitchTips = Application.getApplicationInstance().getResources().getString(R.string.accept_battle_notice);

    @Override
    public void onValue(String value) {
        try {
            // An unparsable string throws here before any field is assigned, so invalid JSON
            // leaves all three values unchanged.
            JSONObject object = new JSONObject(value);
            // optString gives an empty string for a missing key, and that empty value is also
            // written to the store.
            battleSwitch = object.optString("battle_switch");
            getStore().put("battle_switch",battleSwitch);
            battleSwitchTitle = object.optString("battle_switch_title");
            getStore().put("battle_switch_title",battleSwitchTitle);
            battleSwitchTips = object.optString("battle_switch_tips");
            getStore().put("battle_switch_tips",battleSwitchTips);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Boolean isBattleSwitchOn() {
        if (TextUtils.isEmpty(battleSwitch)) {
            // The empty in-memory value is passed as the default, so the flag stays empty if the
            // store has no saved key.
            battleSwitch = getStore().getString("battle_switch", battleSwitch);
        }
        try {
            // Only text that parses to 1 turns the switch on: "1" and "01" give true, while empty
            // or non-numeric text gives false.
            return Integer.parseInt(battleSwitch) == 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String getBattleSwitchTitle() {
        if (TextUtils.isEmpty(battleSwitchTitle)) {
            battleSwitchTitle = getStore().getString("battle_switch_title", battleSwitchTitle);
        }
        return battleSwitchTitle;
    }

    public static String getBattleSwitchTips() {
        if (TextUtils.isEmpty(battleSwitchTips)) {
            battleSwitchTips = getStore().getString("battle_switch_tips", battleSwitchTips);
        }
        return battleSwitchTips;
    }

    private static MMKVStoreEngine getStore(){
        return KVStore.selectMMKV(Application.getApplicationInstance(),"battle_publish");
    }
}

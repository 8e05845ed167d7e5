package com.baidu.searchbox.live.cloudconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.live.net.ResponseCallback;
import com.baidu.searchbox.live.data.LiveRequesterKt;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.interfaces.net.NetResponse;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The live room's cloud settings: the player's and stream's configs and switches by key. The settings
 * in use are those saved when the process first asked for them; initCloudConfig fetches the newest
 * from the server and saves them, and they are used from the next start on (until then they are the
 * "latest" ones).
 */
public enum StreamMediaConfig {
    INSTANCE;

    private static final String PREFS = "live_stream_media_config";
    private static final String KEY_CONFIG = "config";

    private JSONObject current;
    private JSONObject latest;
    private boolean requested;

    private SharedPreferences prefs() {
        return LiveSdkRuntime.INSTANCE.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized JSONObject current() {
        if (current == null) {
            try {
                current = new JSONObject(prefs().getString(KEY_CONFIG, "{}"));
            } catch (Exception e) {
                current = new JSONObject();
            }
        }
        return current;
    }

    /**
     * Fetches the newest settings, once per process.
     */
    public void initCloudConfig() {
        synchronized (this) {
            if (requested) {
                return;
            }
            requested = true;
        }
        current();
        LiveRequesterKt.fetchData(LiveUrlConfigKt.getCloudSettingUrl(), new HashMap<String, String>(),
                new ResponseCallback<JSONObject>() {
                    @Override
                    public JSONObject onParseResponseInBackground(NetResponse res) {
                        if (res == null || !res.isSuccessful() || res.decodedResponseStr == null) {
                            return null;
                        }
                        try {
                            return new JSONObject(res.decodedResponseStr).optJSONObject("data");
                        } catch (Exception e) {
                            return null;
                        }
                    }

                    @Override
                    public void onNetResponse(NetResponse res, JSONObject data) {
                        if (data != null) {
                            synchronized (StreamMediaConfig.this) {
                                latest = data;
                            }
                            prefs().edit().putString(KEY_CONFIG, data.toString()).apply();
                        }
                    }
                }, 0, 0, true, null);
    }

    /**
     * The setting in use under key, or null.
     */
    public String getConfig(String key) {
        JSONObject config = current();
        return config.has(key) ? config.optString(key) : null;
    }

    /**
     * The newest setting under key (fetched in this process), or null.
     */
    public synchronized String getLatestConfig(String key) {
        return latest != null && latest.has(key) ? latest.optString(key) : null;
    }

    /**
     * The newest switch under key, as its JSON text, or null.
     */
    public synchronized String getLatestSwitch(String key) {
        JSONObject switches = latest != null ? latest.optJSONObject("switch") : null;
        return switches != null && switches.has(key) ? switches.optString(key) : null;
    }

    /**
     * Changes whenever the settings in use change.
     */
    public int getCfgHashCode() {
        return current().toString().hashCode();
    }
}

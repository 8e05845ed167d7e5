/*
 * Routes configuration JSON to callbacks registered per key, split into a lazy group and a
 * realtime group. The single instance builds both maps once in its constructor from the entries
 * PageRegistry fills in, so callers later only choose which group to feed. ConfigUpdater feeds the
 * lazy group from the cached file, or from a server response when no cache is recorded. It feeds
 * the realtime group on each successful server response and calls reloadRealtime when the request
 * fails.
 */
package com.baidu.rap.app.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.rap.registry.PageRegistry;

/**
 * 配置管理
 */
public class ConfigManager {
    private static volatile ConfigManager instance;
    private HashMap<String, ConfigCallback> lazyCallbacks = new HashMap<>();
    private HashMap<String, ConfigCallback> realtimeCallbacks = new HashMap<>();

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigUpdater.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private ConfigManager() {
        registerCallbacks();
    }

    private void registerCallbacks() {
        List<ConfigEntry> configEntrys = new ArrayList<>();
        PageRegistry.registerPages(configEntrys);
        for (ConfigEntry configEntry : configEntrys) {
            if (configEntry.realtime) {
                addRealtimeCallback(configEntry.key, configEntry.configCallback);
            } else {
                addLazyCallback(configEntry.key, configEntry.configCallback);
            }
        }

    }

    public void dispatchLazyConfig(JSONObject result) {
        dispatchConfig(lazyCallbacks, result);
    }

    public void dispatchRealtimeConfig(JSONObject result) {
        dispatchConfig(realtimeCallbacks, result);
    }

    public void reloadRealtime() {
        if (realtimeCallbacks == null || realtimeCallbacks.isEmpty()) {
            return;
        }
        // Only callbacks that also implement ConfigReloadable take part; an exception from one
        // reload is printed and the loop moves on to the next key.
        for (String configKey : realtimeCallbacks.keySet()) {
            ConfigCallback callback = realtimeCallbacks.get(configKey);
            if (callback instanceof ConfigReloadable) {
                try {
                    ((ConfigReloadable) callback).reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    private void dispatchConfig(HashMap<String, ConfigCallback> map, JSONObject result) {
        if (map == null || map.isEmpty()) {
            return;
        }
        for (String configKey : map.keySet()) {
            ConfigCallback configCallback = map.get(configKey);
            if (configCallback != null) {
                try {
                    // A key absent from result makes get throw JSONException, which is printed so
                    // the remaining keys still get their values; exceptions thrown by onValue
                    // itself are not caught here.
                    configCallback.onValue(result.get(configKey).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void addRealtimeCallback(String key, ConfigCallback callback) {
        putCallbackIfAbsent(realtimeCallbacks, key, callback);
    }

    private void addLazyCallback(String key, ConfigCallback callback) {
        putCallbackIfAbsent(lazyCallbacks, key, callback);
    }

    private void putCallbackIfAbsent(HashMap<String, ConfigCallback> map, String key, ConfigCallback callback) {
        // A key already present keeps its existing callback, so the first entry PageRegistry adds
        // for a key wins.
        if (map == null || map.keySet().contains(key)) {
            return;
        }
        map.put(key, callback);
    }


}

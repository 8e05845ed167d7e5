/*
 * Success callback for the resource config: it clears the manager's failure flag, merges the
 * received map into mResConfigMap, marks the config loaded and then calls onResConfigLoaded.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.callback.ICallbackWith;

import java.util.Map;

class ManagerMapCallback implements ICallbackWith {

    final DuMixResManager manager;

    ManagerMapCallback(DuMixResManager manager) {
        this.manager = manager;
    }

    public void onResultMap(Map<String, String> resultMap) {
        manager.mLoadFailed = false;
        if (resultMap != null) {
            manager.mResConfigMap.putAll(resultMap);
        }
        // Set even when the map is null, so the config counts as loaded with only the entries
        // already present.
        manager.mResConfigLoaded = true;
        manager.onResConfigLoaded();
    }

    @Override
    public void run(Object resultMap) {
        onResultMap((Map<String, String>) resultMap);
    }
}

package com.baidu.searchbox.live.debug.request.data;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One module of the debug server list: its name, the address its requests go to, whether choosing
 * a server for it replaces every other choice, and the servers it can be pointed at.
 */
public class LiveDebugRequestModuleInfo {
    public String name;
    public String originAddr;
    public boolean replaceAll;
    public List<LiveDebugRequestItemInfo> itemInfos = new ArrayList<>();

    /**
     * Null when the module has no address or no usable server.
     */
    public static LiveDebugRequestModuleInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveDebugRequestModuleInfo info = new LiveDebugRequestModuleInfo();
        info.name = json.optString("name");
        info.originAddr = json.optString("origin_addr");
        info.replaceAll = json.optInt("replace_all") == 1;
        if (TextUtils.isEmpty(info.originAddr)) {
            return null;
        }
        JSONArray items = json.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                LiveDebugRequestItemInfo item = LiveDebugRequestItemInfo.parse(items.optJSONObject(i));
                if (item != null) {
                    info.itemInfos.add(item);
                }
            }
        }
        return info.itemInfos.isEmpty() ? null : info;
    }
}

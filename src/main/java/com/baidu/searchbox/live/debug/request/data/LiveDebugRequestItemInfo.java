package com.baidu.searchbox.live.debug.request.data;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One server a module can be pointed at: its name and the address that replaces the module's own.
 */
public class LiveDebugRequestItemInfo {
    public String name;
    public String replaceAddr;

    /**
     * Null when the item has no replacement address.
     */
    public static LiveDebugRequestItemInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveDebugRequestItemInfo info = new LiveDebugRequestItemInfo();
        info.name = json.optString("name");
        info.replaceAddr = json.optString("replace_addr");
        if (TextUtils.isEmpty(info.replaceAddr)) {
            return null;
        }
        if (TextUtils.isEmpty(info.name)) {
            info.name = info.replaceAddr;
        }
        return info;
    }
}

/*
 * Turns the server reply into module entries: it reads the "data" array, parses each element, and
 * skips elements for which parsing yields null.
 */
package com.baidu.searchbox.live.debug.request;

import com.baidu.searchbox.live.debug.request.data.LiveDebugRequestModuleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LiveDebugRequestRespParser {
    public static List<LiveDebugRequestModuleInfo> parse(JSONObject respData) {

        // Null input or a missing or empty array gives null, while an array whose elements all
        // fail gives an empty list; the controller treats both the same.
        if (respData == null) {
            return null;
        }

        JSONArray dataItems = respData.optJSONArray("data");

        if (dataItems == null || dataItems.length() == 0) {
            return null;
        }

        List<LiveDebugRequestModuleInfo> infos = new ArrayList<>();
        for (int i=0; i<dataItems.length(); i++) {

            LiveDebugRequestModuleInfo moduleInfo = LiveDebugRequestModuleInfo.parse(
                    dataItems.optJSONObject(i));

            if (moduleInfo != null) {
                infos.add(moduleInfo);
            }
        }

        return infos;
    }
}

/*
 * Requests a red packet by passing the caller's parameters and callback, with fixed numeric
 * arguments, to the shared fetch helper at the feed base URL.
 */
package com.baidu.searchbox.live.task.model;

import com.baidu.live.net.ResponseCallback;
import com.baidu.searchbox.live.data.LiveRequesterKt;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;

import java.util.Map;

import org.json.JSONObject;

public class TaskRedPacketRequest {

    public static void getRedPacket(Map<String, String> params, ResponseCallback<JSONObject> callback) {
        LiveRequesterKt.fetchData(LiveUrlConfigKt.getFeedBaseUrl(), params, callback, 17, 124, false, null);
    }
}

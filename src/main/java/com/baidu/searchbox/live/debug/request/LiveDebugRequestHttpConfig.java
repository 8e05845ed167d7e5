/*
 * Supplies the endpoint and query parameters for fetching the debug server list; source is "1" for
 * the B side and "2" otherwise, in a new map per call.
 */
package com.baidu.searchbox.live.debug.request;

import java.util.HashMap;
import java.util.Map;

class LiveDebugRequestHttpConfig {

    public final static String URL = "http://livetool.example/livetool/api/mediadebug";

    public static Map<String, String> getParams(boolean toB) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "debug");
        map.put("action", "get_server_address");
        map.put("source", toB ? "1" : "2");
        return map;
    }
}

package com.baidu.searchbox.live.interfaces.realauth;

import java.util.Map;

/**
 * Told the outcome of a real-name check.
 */
public interface LiveRealAuthCallback {
    void onRealAuthResult(int statusCode, Map<String, Object> result);
}

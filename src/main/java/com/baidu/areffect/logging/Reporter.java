/*
 * Receives each event name with the JSON envelope built by ReportSender.
 */
package com.baidu.areffect.logging;

import org.json.JSONObject;

public interface Reporter {
    void report(String event, JSONObject params);
}

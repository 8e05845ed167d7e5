/*
 * Reports playback-page analytics events. trackEvent packs the user id and an optional message
 * into a JSON object. buildEvent wraps that object in a ReportData with the fixed source, the
 * event type, the page and a null value. The result is then handed to the shared IndicatorManager.
 */
package com.baidu.live.master.replay.utils;

import android.text.TextUtils;

import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;

import org.json.JSONObject;

public class PlaybackTracker {

    public static final String PAGE_PLAYBACK_CLIP = "playback_clip"; // 回放剪辑页
    public static final String PAGE_PLAYBACK_RELEASE = "playback_release"; // 发布回放剪辑页
    public static final String PAGE_PLAYBACK_LIST = "playback_list"; // 回放列表页

    public static final String TYPE_SHOW = "show"; // 视图展示
    public static final String TYPE_CLICK = "click"; // 点击事件

    public static final String VAL_FROM = "liveshow"; // 埋点来源

    public static void trackEvent(String name, String userId, String page, String type, String msg) {
        // Any exception from building the JSON or reporting is printed and swallowed, so a failed
        // report never reaches the caller.
        try {
            JSONObject paramsValues = new JSONObject();
            paramsValues.put("uid", userId);

            // An empty or null message leaves out the "type" key. That key holds msg and is
            // separate from the event type argument.
            if (!TextUtils.isEmpty(msg)) {
                paramsValues.put("type", msg);
            }
            ReportData data = buildEvent(name, type, page, null, paramsValues);
            IndicatorManager.getInstance().report(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ReportData buildEvent(String name, String type, String page, String value, JSONObject params) {
        ReportData data = new ReportData(name);
        data.setFrom(VAL_FROM);
        data.setType(type);
        data.setPage(page);
        data.setValue(value);
        data.setExt(params);
        return data;
    }
}

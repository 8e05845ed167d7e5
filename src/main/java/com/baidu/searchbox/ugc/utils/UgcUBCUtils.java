package com.baidu.searchbox.ugc.utils;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics of the album and publisher pages, sent through UBC under the pages' event id.
 * noStatistics (a caller's wish) sends nothing.
 */
public class UgcUBCUtils {

    /** The event id the album and preview pages log under. */
    private static final String UGC_EVENT_ID = "3094";

    public static void ubcEventStatistics(String eventId, String from, String page, String type,
                                          String source, String value, JSONObject ext) {
        JSONObject content = new JSONObject();
        try {
            content.put("from", from);
            content.put("page", page);
            content.put("type", type);
            content.put("source", source);
            content.put("value", value);
            if (ext != null) {
                content.put("ext", ext);
            }
        } catch (JSONException e) {
            return;
        }
        onEvent(eventId, content);
    }

    /** value is the button's outcome (e.g. 0 cancel, 1 done), name the button. */
    public static void clickLayerStatistics(int value, String name, boolean noStatistics) {
        if (!noStatistics) {
            clickLayerStatistics(value, name);
        }
    }

    public static void clickLayerStatistics(int value, String name) {
        ubcEventStatistics(UGC_EVENT_ID, "yinci", name, "click", "yinci", String.valueOf(value), null);
    }

    /** mediaType 0 images, 1 videos. */
    public static void exitPages(int mediaType, String page, boolean noStatistics) {
        if (!noStatistics) {
            exitPages(mediaType, page);
        }
    }

    public static void exitPages(int mediaType, String page) {
        ubcEventStatistics(UGC_EVENT_ID, "yinci", page, "exit", "yinci", String.valueOf(mediaType), null);
    }

    public static void enterUgc(boolean noStatistics) {
        if (!noStatistics) {
            enterUgc();
        }
    }

    public static void enterUgc() {
        ubcEventStatistics(UGC_EVENT_ID, "yinci", "ugc", "enter", "yinci", null, null);
    }

    /** mediaType 0 images, 1 videos. */
    public static void ugcPvStatistics(int mediaType, String page) {
        ubcEventStatistics(UGC_EVENT_ID, "yinci", page, "pv", "yinci", String.valueOf(mediaType), null);
    }

    private static long sResumeTime;

    /** Starts timing the stay on the page that came to the front. */
    public static void resumePage(String type) {
        sResumeTime = System.currentTimeMillis();
    }

    /** Sends how long (ms) the page stayed in front since resumePage. */
    public static void pausePage(String type) {
        if (sResumeTime > 0) {
            ubcEventStatistics(UGC_EVENT_ID, "yinci", "publish", type, "yinci",
                    String.valueOf(System.currentTimeMillis() - sResumeTime), null);
            sResumeTime = 0;
        }
    }

    public static void ugcUbcStatistics(String eventId, String type, JSONObject ext, String page) {
        ubcEventStatistics(eventId, "yinci", page, type, "yinci", null, ext);
    }

    /** A click (or outcome) on the publisher, value naming it. */
    public static void publishClickUbcStatistics(String value, JSONObject ext) {
        ubcEventStatistics(UGC_EVENT_ID, "yinci", "publish", "click", "yinci", value, ext);
    }

    /** The publisher closed: "pub" after a publish, "cancel" otherwise. */
    public static void exitUnForwardPage(String value) {
        ubcEventStatistics(UGC_EVENT_ID, "yinci", "publish", "exit", "yinci", value, null);
    }

    /** How a publisher with content was left: the four flags in the caller's order. */
    public static void saveDraftPublishUbcStatistics(String sourceFrom, boolean first, boolean dialogShown,
                                                     boolean saved, boolean last) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("flags", new org.json.JSONArray().put(first).put(dialogShown).put(saved).put(last));
        } catch (JSONException e) {
            return;
        }
        ubcEventStatistics(UGC_EVENT_ID, "yinci", "publish", "draft", sourceFrom, null, ext);
    }

    public static void miniVideoStatistics(String from, String page, String value) {
        ubcEventStatistics(UGC_EVENT_ID, from, page, "pv", "yinci", value, null);
    }

    static void onEvent(String eventId, JSONObject content) {
        UBCManager ubc = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        if (ubc != null) {
            ubc.onEvent(eventId, content);
        }
    }
}

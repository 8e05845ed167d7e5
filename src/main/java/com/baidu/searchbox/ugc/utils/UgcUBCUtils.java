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

    static void onEvent(String eventId, JSONObject content) {
        UBCManager ubc = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        if (ubc != null) {
            ubc.onEvent(eventId, content);
        }
    }
}

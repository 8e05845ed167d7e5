/*
 * Builds page-view "access" log entries and sends them through UbcHelper.logEvent under event id
 * "1189". sendEvent and sendEventWithParams both funnel into sendEventFull, which drops the call
 * when the page name is empty, fills a LogEntry with page, type and an ext JSON object, then
 * copies any extra key/value pairs onto the entry itself.
 */
package common.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.LinkedList;

import org.json.JSONException;

/**
 * Helper class to publish event log
 */
public class EventLogger {

    /**
     * 发送事件日志(页面PV)
     */
    public static void sendEvent(Context context, String page, String subPage, String prePage, String preSubPage) {

        sendEventFull(context, page, subPage, prePage, preSubPage, (LinkedList<Pair<String, Object>>) null, null);
    }

    public static void sendEventWithParams(Context context, String page, String subPage, String prePage, String preSubPage, LogParamBuilder logParamBuilder) {
        if (logParamBuilder != null) {
            logParamBuilder.withSubPage(subPage).withPrePage(prePage).withPreSubPage(preSubPage);
        }
        // Nulls are passed because the navigation fields are already in the builder; if
        // logParamBuilder is null, those fields never reach the entry.
        sendEventFull(context, page, null, null, null, (LinkedList<Pair<String, Object>>) null, logParamBuilder);
    }

    /**
     * 发送事件日志(页面PV)
     */
    public static void sendEventFull(Context context, String page, String subPage, String prePage, String preSubPage, LinkedList<Pair<String, Object>> elems, LogParamBuilder paramBuilder) {
        if (TextUtils.isEmpty(page)) {
            return;
        }

        LogEntry entry = new LogEntry();

        try {
            entry.setPage(page);
            entry.setType("access");
            LogParamBuilder ext = LogParamBuilder.create()
                    .withSubPage(subPage)
                    .withPrePage(prePage)
                    .withPreSubPage(preSubPage);
            // A supplied builder wins: its JSON becomes ext and the subPage, prePage and
            // preSubPage arguments are not used.
            if (paramBuilder != null) {
                entry.setExt(paramBuilder.toJson());
            } else {
                entry.setExt(ext.toJson());
            }

            //增加拓展字段
            if (elems != null && elems.size() > 0) {
                for (Pair<String, Object> p : elems) {
                    // Pairs that are null, have an empty key or a null value are skipped.
                    if (p != null && !TextUtils.isEmpty(p.first) && p.second != null) {
                        entry.put(p.first, p.second);
                    }
                }
            }
        } catch (JSONException e) {
        }

        // A JSONException above still lets the partly filled entry be sent.
        UbcHelper.logEvent("1189", entry);
    }
}

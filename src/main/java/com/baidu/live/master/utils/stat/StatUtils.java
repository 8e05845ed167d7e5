package com.baidu.live.master.utils.stat;

import android.text.TextUtils;

import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.events.QueryParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The coupon pages' statistics: an event named "{page id}_page_{type}" (for example "3284_page_show") is reported
 * under its page id with the room, the live, whether the coupons are shown in a dialog and the coupons chosen.
 */
public final class StatUtils {

    private StatUtils() {
    }

    public static void reportEvent(QueryParams params, String roomId, String liveId, boolean isDialog, String coupons) {
        sendEvent(params, roomId, liveId, isDialog, coupons, "");
    }

    public static void sendEvent(QueryParams params, String roomId, String liveId, boolean isDialog, String coupons,
                                 String count) {
        String value = params.getValue();
        int split = value.indexOf('_');
        String pageId = split < 0 ? value : value.substring(0, split);
        String type = value.substring(value.lastIndexOf('_') + 1);
        JSONObject ext = new JSONObject();
        try {
            ext.put("room_id", roomId == null ? "" : roomId);
            ext.put("live_id", liveId == null ? "" : liveId);
            ext.put("is_dialog", isDialog ? 1 : 0);
            ext.put("coupons", coupons == null ? "" : coupons);
            if (!TextUtils.isEmpty(count)) {
                ext.put("count", count);
            }
        } catch (JSONException e) {
            // the values are plain strings and numbers
        }
        IndicatorManager.getInstance().report(new ReportData(pageId, type, "coupon", value).setExt(ext));
    }

    public static void sendStat(QueryParams params, String roomId, String liveId, boolean isDialog, String coupons,
                                String count) {
        sendEvent(params, roomId, liveId, isDialog, coupons, count);
    }
}

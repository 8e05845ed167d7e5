/*
 * Turns named UI events from the live-streaming screens into ReportData analytics records and
 * passes each one to the IndicatorManager singleton. The public entry points switch on an event
 * string, usually from QueryParams.getValue(), and choose an event key, a type and a value.
 * Private builders then fill in a ReportData with from "liveshow" and a page of "live", "start" or
 * "author_liveroom". Each record also gets a JSON ext with room id, uid or nid, source, screen and
 * templateId, read at call time from LiveSession, ObjectStore and TbadkCoreApplication. The class
 * keeps no state of its own, and an unmatched event string leads to report being called with null.
 */
package com.baidu.live.master.events;

import androidx.annotation.NonNull;

import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper; every method reads the shared singletons again on each call, so reports
 * reflect the current session and account rather than anything cached here.
 */
public class StatisticsHelper {
    /**
     * Public string constants for sources, event types and page names; sendRecommendEvent compares
     * its pageId argument against the same "reverse", "start" and "live" strings.
     */
    public static final String FROM_LIVE = "live";
    public static final String FROM_REVERSE = "reverse";
    public static final String FROM_START = "start";
    public static final String TYPE_CLICK = "click";
    public static final String TYPE_DISPLAY = "display";
    public static final String TYPE_SHOW = "show";
    public static final String VAL_FROM = "liveshow";
    public static final String VAL_PAGE_LIVE = "live";
    public static final String VAL_PAGE_START = "start";

    /**
     * Maps anchor-setup and fan-club reservation events. The 3118 and 3247 cases use the "start"
     * page builders. The 3764/3765 reservation cases use createEvent, which tags the page "live"
     * and adds the common source/templateId params. Only the intro, suitable and locate cases copy
     * params.getParams() into the ext. A null getValue() throws NullPointerException, because Java
     * cannot switch on a null String.
     */
    public static void onEventReceive(QueryParams params) {
        ReportData reportData;
        switch (params.getValue()) {
            case "3118_goodAt":
                reportData = createStartEvent("3118", "click", "expert_icon");
                break;
            case "3118_intro":
                reportData = createStartEventWithParams("3118", "click", "brief_icon", params.getParams());
                break;
            case "3118_suitable":
                reportData = createStartEventWithParams("3118", "click", "crowd_icon", params.getParams());
                break;
            case "3118_locate":
                reportData = createStartEventWithParams("3118", "click", "location_icon", params.getParams());
                break;
            case "3118_moreExp":
                reportData = createStartEvent("3118", "click", "more_icon");
                break;
            case "3118_fold":
                reportData = createStartEvent("3118", "click", "retract_icon");
                break;
            case "3118_qa":
                reportData = createStartEvent("3118", "click", "text_settings_icon");
                break;
            case "3118_mic":
                reportData = createStartEvent("3118", "click", "voice_settings_icon");
                break;
            case "3118_topicShow":
                reportData = createStartEvent("3118", "show", "intelligent");
                break;
            case "3118_topicClick":
                reportData = createStartEvent("3118", "click", "intelligent");
                break;
            case "ID_3247_CLICK_FIXTURE_PAGE":
                reportData = createStartEvent("3247", "click", "fixturepage");
                break;
            case "3764_RESERVE_DISPLAY_FANS_ENTRY":
                reportData = createEvent("3764", "display", "fanclub_preopen");
                break;
            case "3765_RESERVE_CLICK_FANS_NAME":
                reportData = createEvent("3765", "click", "fanclub_prename");
                break;
            // Any unlisted value leaves reportData null, and that null is still handed to report
            // below.
            default:
                reportData = null;
                break;
        }
        IndicatorManager.getInstance().report(reportData);
    }

    /**
     * Reports recommend-popup events in one of three ways chosen by pageId. "reverse" builds with
     * createEvent (page "live" plus common params). "start" builds with createStartEvent (page
     * "start"). "live" needs a non-null roomData and builds room/nid events. Any other pageId, or
     * a null roomData on "live", leaves reportData null. Example: value
     * "3765_LIVE_CLICK_RECOMMENDED" with pageId "reverse" gives index 4, which produces key
     * "3765", type "click", value "recommend_clk" on page "live".
     */
    public static void sendRecommendEvent(QueryParams params, LiveRoomData roomData, String pageId) {
        String value = params.getValue();
        boolean isReverse = FROM_REVERSE.equals(pageId);
        // index of the recommend event; the reverse and start pages share the same mapping
        int eventIndex = 3;
        ReportData reportData = null;
        if (isReverse) {
            // First switch turns the event string into an index, and the second turns the index
            // into a record. The "TO_RECOMMEND" case only breaks, so it keeps the initial 3 and
            // yields "to_recommend_clk". Unknown strings set -1, which no case of the second
            // switch matches.
            switch (value) {
                case "3765_LIVE_CLICK_RECOMMENDED":
                    eventIndex = 4;
                    break;
                case "3765_LIVE_CLICK_TO_RECOMMEND":
                    break;
                case "3765_LIVE_CLICK_REPLACE_POPUP_CANCEL":
                    eventIndex = 7;
                    break;
                case "3764_LIVE_DISPLAY_RECOMMEND_POPUP":
                    eventIndex = 0;
                    break;
                case "3765_LIVE_CLICK_RECOMMEND_POPUP_CONFIRM":
                    eventIndex = 6;
                    break;
                case "3765_LIVE_CLICK_NOT_RECOMMEND_POPUP_CONFIRM":
                    eventIndex = 10;
                    break;
                case "3764_LIVE_DISPLAY_RECOMMEND_POPUP_REPLACE":
                    eventIndex = 1;
                    break;
                case "3764_LIVE_DISPLAY_RECOMMEND_POPUP_CANCEL":
                    eventIndex = 2;
                    break;
                case "3765_LIVE_DISPLAY_RECOMMEND_POPUP_CANCEL":
                    eventIndex = 9;
                    break;
                case "3765_LIVE_CLICK_REPLACE_POPUP_CONFIRM":
                    eventIndex = 8;
                    break;
                case "3765_LIVE_CLICK_RECOMMEND_POPUP_CANCEL":
                    eventIndex = 5;
                    break;
                default:
                    eventIndex = -1;
                    break;
            }
            // Index 0–2 are "3764" display events and 3–10 are "3765" click events; -1 falls to
            // default and reportData stays null.
            switch (eventIndex) {
                case 0:
                    reportData = createEvent("3764", "display", "recommend_popup_show");
                    break;
                case 1:
                    reportData = createEvent("3764", "display", "recommend_replace_show");
                    break;
                case 2:
                    reportData = createEvent("3764", "display", "recommend_cancel_show");
                    break;
                case 3:
                    reportData = createEvent("3765", "click", "to_recommend_clk");
                    break;
                case 4:
                    reportData = createEvent("3765", "click", "recommend_clk");
                    break;
                case 5:
                    reportData = createEvent("3765", "click", "popup_cancel_clk");
                    break;
                case 6:
                    reportData = createEvent("3765", "click", "popup_confirm_clk");
                    break;
                case 7:
                    reportData = createEvent("3765", "click", "replace_cancel_clk");
                    break;
                case 8:
                    reportData = createEvent("3765", "click", "replace_confirm_clk");
                    break;
                case 9:
                    reportData = createEvent("3765", "click", "recommend_cancel_clk");
                    break;
                case 10:
                    reportData = createEvent("3765", "click", "recommend_confirm_clk");
                    break;
                default:
                    break;
            }
        } else if ("start".equals(pageId)) {
            // Same string-to-index table as the reverse branch. Keep the two in step, because only
            // the builder called in the second switch differs.
            switch (value) {
                case "3765_LIVE_CLICK_RECOMMENDED":
                    eventIndex = 4;
                    break;
                case "3765_LIVE_CLICK_TO_RECOMMEND":
                    break;
                case "3765_LIVE_CLICK_REPLACE_POPUP_CANCEL":
                    eventIndex = 7;
                    break;
                case "3764_LIVE_DISPLAY_RECOMMEND_POPUP":
                    eventIndex = 0;
                    break;
                case "3765_LIVE_CLICK_RECOMMEND_POPUP_CONFIRM":
                    eventIndex = 6;
                    break;
                case "3765_LIVE_CLICK_NOT_RECOMMEND_POPUP_CONFIRM":
                    eventIndex = 10;
                    break;
                case "3764_LIVE_DISPLAY_RECOMMEND_POPUP_REPLACE":
                    eventIndex = 1;
                    break;
                case "3764_LIVE_DISPLAY_RECOMMEND_POPUP_CANCEL":
                    eventIndex = 2;
                    break;
                case "3765_LIVE_DISPLAY_RECOMMEND_POPUP_CANCEL":
                    eventIndex = 9;
                    break;
                case "3765_LIVE_CLICK_REPLACE_POPUP_CONFIRM":
                    eventIndex = 8;
                    break;
                case "3765_LIVE_CLICK_RECOMMEND_POPUP_CANCEL":
                    eventIndex = 5;
                    break;
                default:
                    eventIndex = -1;
                    break;
            }
            // createStartEvent gives these records page "start" and an ext with an empty room_id,
            // the current account as uid, and no extra params.
            switch (eventIndex) {
                case 0:
                    reportData = createStartEvent("3764", "display", "recommend_popup_show");
                    break;
                case 1:
                    reportData = createStartEvent("3764", "display", "recommend_replace_show");
                    break;
                case 2:
                    reportData = createStartEvent("3764", "display", "recommend_cancel_show");
                    break;
                case 3:
                    reportData = createStartEvent("3765", "click", "to_recommend_clk");
                    break;
                case 4:
                    reportData = createStartEvent("3765", "click", "recommend_clk");
                    break;
                case 5:
                    reportData = createStartEvent("3765", "click", "popup_cancel_clk");
                    break;
                case 6:
                    reportData = createStartEvent("3765", "click", "popup_confirm_clk");
                    break;
                case 7:
                    reportData = createStartEvent("3765", "click", "replace_cancel_clk");
                    break;
                case 8:
                    reportData = createStartEvent("3765", "click", "replace_confirm_clk");
                    break;
                case 9:
                    reportData = createStartEvent("3765", "click", "recommend_cancel_clk");
                    break;
                case 10:
                    reportData = createStartEvent("3765", "click", "recommend_confirm_clk");
                    break;
                default:
                    break;
            }
        } else if ("live".equals(pageId) && roomData != null) {
            // roomId is the string form of mLiveInfo.room_id, and feed_id is passed on as the nid
            // field of the ext.
            String roomId = String.valueOf(roomData.mLiveInfo.room_id);
            String feedId = roomData.mLiveInfo.feed_id;
            switch (value) {
                case "3764_LIVE_DISPLAY_RECOMMEND_POPUP":
                    reportData = createLiveIdsEvent("3764", "display", "recommend_popup_show", roomId, feedId);
                    break;
                case "3764_LIVE_DISPLAY_RECOMMEND_POPUP_REPLACE":
                    reportData = createLiveIdsEvent("3764", "display", "recommend_replace_show", roomId, feedId);
                    break;
                case "3764_LIVE_DISPLAY_RECOMMEND_POPUP_CANCEL":
                    reportData = createLiveIdsEvent("3764", "display", "recommend_cancel_show", roomId, feedId);
                    break;
                case "3765_LIVE_CLICK_TO_RECOMMEND":
                    reportData = createLiveIdsEvent("3765", "click", "to_recommend_clk", roomId, feedId);
                    break;
                case "4307_topicClick":
                    reportData = createLiveIdsEvent("4307", "click", "unlock", roomId, feedId);
                    break;
                case "4307_topicShow":
                    reportData = createLiveIdsEvent("4307", "show", "unlock", roomId, feedId);
                    break;
                case "3765_LIVE_CLICK_RECOMMENDED":
                    reportData = createLiveIdsEvent("3765", "click", "recommend_clk", roomId, feedId);
                    break;
                case "3765_LIVE_CLICK_RECOMMEND_POPUP_CANCEL":
                    reportData = createLiveIdsEvent("3765", "click", "popup_cancel_clk", roomId, feedId);
                    break;
                case "3765_LIVE_CLICK_RECOMMEND_POPUP_CONFIRM":
                    reportData = createLiveIdsEvent("3765", "click", "popup_confirm_clk", roomId, feedId);
                    break;
                case "3765_LIVE_CLICK_REPLACE_POPUP_CANCEL":
                    reportData = createLiveIdsEvent("3765", "click", "replace_cancel_clk", roomId, feedId);
                    break;
                case "3765_LIVE_CLICK_REPLACE_POPUP_CONFIRM":
                    reportData = createLiveIdsEvent("3765", "click", "replace_confirm_clk", roomId, feedId);
                    break;
                case "3765_LIVE_DISPLAY_RECOMMEND_POPUP_CANCEL":
                    reportData = createLiveIdsEvent("3765", "click", "recommend_cancel_clk", roomId, feedId);
                    break;
                case "3765_LIVE_CLICK_NOT_RECOMMEND_POPUP_CONFIRM":
                    reportData = createLiveIdsEvent("3765", "click", "recommend_confirm_clk", roomId, feedId);
                    break;
                default:
                    break;
            }
        }
        // Called on every path, including the ones where reportData is still null.
        IndicatorManager.getInstance().report(reportData);
    }

    /**
     * Reports live-room events whose ext is built from roomData: room id from mLiveInfo (empty if
     * that is null) and uid from mUserInfo.userId. For "2671" through "2670" and the plain numeric
     * cases, the incoming value itself becomes the event key. Suffixed values such as
     * "3119_rank_click" use only the numeric prefix as the key.
     */
    public static void sendLiveEvent(QueryParams params, @NonNull LiveRoomData roomData) {
        String value = params.getValue();
        ReportData reportData;
        switch (value) {
            case "2671":
                reportData = createLiveInfoEvent(value, "show", "live_levelvalue", roomData);
                break;
            case "2669_click":
                reportData = createLiveInfoEvent("2669", "show", "live_rookie", roomData);
                break;
            case "2669_show":
                reportData = createLiveInfoEvent("2669", "click", "live_rookie", roomData);
                break;
            case "2667":
                reportData = createLiveInfoEvent(value, "show", "live_rookie", roomData);
                break;
            case "2668":
                reportData = createLiveInfoEvent(value, "click", "live_rookie", roomData);
                break;
            case "2670":
                reportData = createLiveInfoEvent(value, "show", "live_promotntc", roomData);
                break;
            case "3119_head_click":
                reportData = createLiveInfoEvent("3119", "click", "head_sculpture", roomData);
                break;
            case "3119_head_show":
                reportData = createLiveInfoEvent("3119", "show", "introduction", roomData);
                break;
            case "3119_rank_click":
                reportData = createLiveInfoEvent("3119", "click", "rank_icon", roomData);
                break;
            case "3119_rank_show":
                reportData = createLiveInfoEvent("3119", "show", "rank_list", roomData);
                break;
            case "3119_time_show":
                reportData = createLiveInfoEvent("3119", "show", "time_icon", roomData);
                break;
            case "3764_LIVE_DISPLAY_FANS_ENTRY":
                reportData = createLiveInfoEvent("3764", "display", "fanclub", roomData);
                break;
            case "3764_LIVE_DISPLAY_FANS_DIALOG":
                reportData = createLiveInfoEvent("3764", "display", "fanclub_board", roomData);
                break;
            case "3765_LIVE_CLICK_FANS_ENTRY":
                reportData = createLiveInfoEvent("3765", "click", "fanclub", roomData);
                break;
            case "3765_LIVE_CLICK_FANS_NAME_SET":
                reportData = createLiveInfoEvent("3765", "click", "fanclub_namebtn", roomData);
                break;
            case "3765_LIVE_CLICK_FANS_INTRO":
                reportData = createLiveInfoEvent("3765", "click", "fanclub_introduce", roomData);
                break;
            case "3765_LIVE_CLICK_FANS_MEM_TAB":
                reportData = createLiveInfoEvent("3765", "click", "fanclub_list", roomData);
                break;
            case "3765_LIVE_CLICK_FANS_MEM_AVATAR":
                reportData = createLiveInfoEvent("3765", "click", "fanclub_listname", roomData);
                break;
            // "3958" goes through createRoomEvent. That record has type "reason", page
            // "author_liveroom" and value "live_room_close", and its ext is the room info plus
            // every entry of params.getParams().
            case "3958":
                reportData = createRoomEvent("3958", params.getParams(), roomData);
                break;
            default:
                reportData = null;
                break;
        }
        IndicatorManager.getInstance().report(reportData);
    }

    /**
     * Reports the interactive-feature ("wanfa") setup events. roomId and nid are put into the ext
     * exactly as given, with no null check. For example, "3626_open_paimai" becomes key "3626",
     * type "click", value "open_paimai", page "live". Unlisted values report null.
     */
    public static void sendWanfaEvent(QueryParams params, String roomId, String nid) {
        ReportData reportData;
        switch (params.getValue()) {
            case "3621_click":
                reportData = createLiveIdsEvent("3621", "click", "wanfa", roomId, nid);
                break;
            case "3621_show":
                reportData = createLiveIdsEvent("3621", "show", "wanfa", roomId, nid);
                break;
            case "3622_click_shandiangou":
                reportData = createLiveIdsEvent("3622", "click", "shandiangou", roomId, nid);
                break;
            case "3622_click_paimai":
                reportData = createLiveIdsEvent("3622", "click", "paimai", roomId, nid);
                break;
            case "3622_click_hongbao":
                reportData = createLiveIdsEvent("3622", "click", "hongbao", roomId, nid);
                break;
            case "3622_show":
                reportData = createLiveIdsEvent("3622", "show", "wanfa", roomId, nid);
                break;
            case "3624_click":
                reportData = createLiveIdsEvent("3624", "click", "paipin", roomId, nid);
                break;
            case "3624_show":
                reportData = createLiveIdsEvent("3624", "show", "paipin", roomId, nid);
                break;
            case "3623_click":
                reportData = createLiveIdsEvent("3623", "click", "shangpin", roomId, nid);
                break;
            case "3623_show":
                reportData = createLiveIdsEvent("3623", "show", "shangpin", roomId, nid);
                break;
            case "3625_add":
                reportData = createLiveIdsEvent("3625", "click", "add", roomId, nid);
                break;
            case "3625_set_comment":
                reportData = createLiveIdsEvent("3625", "click", "set_comment", roomId, nid);
                break;
            case "3625_close_comment":
                reportData = createLiveIdsEvent("3625", "click", "close_comment", roomId, nid);
                break;
            case "3625_close_shandiangou":
                reportData = createLiveIdsEvent("3625", "click", "close_shandiangou", roomId, nid);
                break;
            case "3625_open_shandiangou":
                reportData = createLiveIdsEvent("3625", "click", "open_shandiangou", roomId, nid);
                break;
            case "3626_add":
                reportData = createLiveIdsEvent("3626", "click", "add", roomId, nid);
                break;
            case "3626_open_paimai":
                reportData = createLiveIdsEvent("3626", "click", "open_paimai", roomId, nid);
                break;
            case "3626_close_paimai":
                reportData = createLiveIdsEvent("3626", "click", "close_paimai", roomId, nid);
                break;
            case "3627_submit":
                reportData = createLiveIdsEvent("3627", "click", "submit", roomId, nid);
                break;
            case "3627_cancel":
                reportData = createLiveIdsEvent("3627", "click", "cancel", roomId, nid);
                break;
            case "3628_submit":
                reportData = createLiveIdsEvent("3628", "click", "submit", roomId, nid);
                break;
            case "3628_cancel":
                reportData = createLiveIdsEvent("3628", "click", "cancel", roomId, nid);
                break;
            default:
                reportData = null;
                break;
        }
        IndicatorManager.getInstance().report(reportData);
    }

    /**
     * Wraps a bare id in a QueryParams so it goes through sendLiveEvent's switch; roomData must be
     * non-null there because buildRoomInfoJson dereferences it.
     */
    public static void sendEventById(String id, @NonNull LiveRoomData roomData) {
        sendLiveEvent(new QueryParams(id), roomData);
    }

    /**
     * Enriches a caller-built record in place with "roomid" and "nid" from LiveSession, with nid
     * taken from getTitleName. Note these key names differ from the "room_id" used by the builders
     * below. data.getExt() must be non-null, or put throws NullPointerException. A JSONException
     * is only printed, and the record is reported either way.
     */
    public static void onEventReceive(ReportData data) {
        JSONObject extParams = data.getExt();
        try {
            extParams.put("roomid", LiveSession.getInstance().getRoomId());
            extParams.put("nid", LiveSession.getInstance().getTitleName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IndicatorManager.getInstance().report(data);
    }

    /**
     * Live-page event with the common params merged in. Its ext starts with an empty room_id and
     * the current account as uid.
     */
    private static ReportData createEvent(String pageId, String type, String value) {
        return createLiveEventWithParams(pageId, type, value, buildCommonParams());
    }

    /**
     * Both entries are also written by buildRoomUidJson from the same getters. The merge in
     * createLiveEventWithParams therefore overwrites those keys rather than adding new ones.
     */
    private static HashMap<String, Object> buildCommonParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", ObjectStore.getValue(ConfigKeys.UBC_EXT_SOURCE));
        params.put("templateId", LiveSession.getInstance().getLiveType());
        return params;
    }

    /**
     * Builds the base ext and then copies each param into it. Because the params go in after the
     * base, a param with the same key replaces the base value. A JSONException on one entry is
     * printed and the loop carries on with the rest, so a single bad entry does not drop the
     * event.
     */
    private static ReportData createLiveEventWithParams(String pageId, String type, String value, HashMap<String, Object> params) {
        JSONObject json = buildRoomUidJson("", TbadkCoreApplication.getCurrentAccount());
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                try {
                    json.put(param.getKey(), param.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The page is fixed to "live" here, whatever pageId the caller was handling; pageId is
        // only used as the ReportData key.
        return buildStatEvent(pageId, type, "live", value, json);
    }

    /**
     * Start-page event with no extra ext entries.
     */
    private static ReportData createStartEvent(String pageId, String type, String value) {
        return createStartEventWithParams(pageId, type, value, null);
    }

    /**
     * Same merge as createLiveEventWithParams but with String values and page "start". A null or
     * empty map leaves the base ext unchanged.
     */
    private static ReportData createStartEventWithParams(String pageId, String type, String value, HashMap<String, String> params) {
        JSONObject json = buildRoomUidJson("", TbadkCoreApplication.getCurrentAccount());
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                try {
                    json.put(param.getKey(), param.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return buildStatEvent(pageId, type, "start", value, json);
    }

    /**
     * Unlike the private builders, this both builds and reports the record. The ext begins with
     * the given roomId and uid. subParams are then put on top, so a sub-param named "room_id",
     * "uid", "source", "screen" or "templateId" overrides the base value. A null or empty map adds
     * nothing.
     */
    public static void sendRoomCloseEvent(String key, HashMap<String, String> subParams, String roomId, String uid) {
        ReportData data = new ReportData(key);
        data.setFrom("liveshow");
        data.setType("reason");
        data.setPage("author_liveroom");
        data.setValue("live_room_close");
        JSONObject objExt = buildRoomUidJson(roomId, uid);
        // buildRoomUidJson always returns a JSONObject, so in practice the guard only skips a null
        // or empty subParams.
        if (!(objExt == null || subParams == null || subParams.size() <= 0)) {
            for (Map.Entry<String, String> param : subParams.entrySet()) {
                try {
                    objExt.put(param.getKey(), param.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        data.setExt(objExt);
        IndicatorManager.getInstance().report(data);
    }

    /**
     * Builds the same "reason"/"live_room_close" record as sendRoomCloseEvent but returns it for
     * the caller to report. With a null roomData the ext starts as an empty JSONObject, without
     * room_id, uid, source, screen or templateId. Otherwise it starts from buildRoomInfoJson.
     */
    private static ReportData createRoomEvent(String key, HashMap<String, String> subParams, LiveRoomData roomData) {
        ReportData data = new ReportData(key);
        data.setFrom("liveshow");
        data.setType("reason");
        data.setPage("author_liveroom");
        data.setValue("live_room_close");
        JSONObject objExt = new JSONObject();
        if (roomData != null) {
            objExt = buildRoomInfoJson(roomData);
        }
        if (!(objExt == null || subParams == null || subParams.size() <= 0)) {
            for (Map.Entry<String, String> param : subParams.entrySet()) {
                try {
                    objExt.put(param.getKey(), param.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        data.setExt(objExt);
        return data;
    }

    /**
     * The record's ext carries room id and uid taken from roomData; roomData must be non-null.
     */
    private static ReportData createLiveInfoEvent(String key, String type, String value, LiveRoomData roomData) {
        return buildStatEvent(key, type, "live", value, buildRoomInfoJson(roomData));
    }

    /**
     * The record's ext carries room id and nid instead of a uid; both strings are stored exactly
     * as passed.
     */
    private static ReportData createLiveIdsEvent(String key, String type, String value, String roomId, String nid) {
        return buildStatEvent(key, type, "live", value, buildRoomNidJson(roomId, nid));
    }

    /**
     * Common assembler for every record except the room-close ones: the key becomes the ReportData
     * id and from is always "liveshow".
     */
    private static ReportData buildStatEvent(String key, String type, String page, String value, JSONObject ext) {
        ReportData data = new ReportData(key);
        data.setFrom("liveshow");
        data.setType(type);
        data.setPage(page);
        data.setValue(value);
        data.setExt(ext);
        return data;
    }

    /**
     * room_id falls back to an empty string when mLiveInfo is null. mUserInfo is read without a
     * check, so it must be set. String.valueOf turns the numeric userId into text, for example
     * 12345 becomes "12345".
     */
    private static JSONObject buildRoomInfoJson(LiveRoomData roomData) {
        String roomId = "";
        if (roomData.mLiveInfo != null) {
            roomId = String.valueOf(roomData.mLiveInfo.room_id);
        }
        return buildRoomUidJson(roomId, String.valueOf(roomData.mUserInfo.userId));
    }

    /**
     * Same fields as buildRoomUidJson, except the identifier goes under "nid" rather than "uid".
     */
    private static JSONObject buildRoomNidJson(String roomId, String nid) {
        JSONObject ext = new JSONObject();
        // screen is 1 when getRealScreenOrientation returns 1 and 3 for any other result.
        int orientation = 1;
        try {
            ext.put("room_id", roomId);
            ext.put("nid", nid);
            ext.put("source", ObjectStore.getValue(ConfigKeys.UBC_EXT_SOURCE));
            if (UtilHelper.getRealScreenOrientation(TbadkCoreApplication.getInst()) != 1) {
                orientation = 3;
            }
            ext.put("screen", orientation);
            ext.put("templateId", LiveSession.getInstance().getLiveType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext;
    }

    /**
     * Base ext for most records: room_id, uid, source from the UBC_EXT_SOURCE config, a screen
     * flag and the current live type as templateId. Callers that have no room pass "" as roomId.
     */
    private static JSONObject buildRoomUidJson(String roomId, String uid) {
        JSONObject ext = new JSONObject();
        int orientation = 1;
        try {
            ext.put("room_id", roomId);
            ext.put("uid", uid);
            ext.put("source", ObjectStore.getValue(ConfigKeys.UBC_EXT_SOURCE));
            // For example, if the orientation call returns 2, screen is written as 3; only a
            // return of exactly 1 keeps it at 1.
            if (UtilHelper.getRealScreenOrientation(TbadkCoreApplication.getInst()) != 1) {
                orientation = 3;
            }
            ext.put("screen", orientation);
            ext.put("templateId", LiveSession.getInstance().getLiveType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ext;
    }
}

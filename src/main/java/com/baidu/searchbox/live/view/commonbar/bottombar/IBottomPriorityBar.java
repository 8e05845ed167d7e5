package com.baidu.searchbox.live.view.commonbar.bottombar;

import android.view.View;

import com.baidu.searchbox.live.frame.LiveState;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Contract for one bottom-bar item. It decides visibility per LiveState, carries a priority and an
 * overflow title and icon, and says whether it sits in the overflow list. (Java, so that the bar
 * items' getters and the bar managers' property reads meet.)
 */
public interface IBottomPriorityBar {

    boolean needShow(LiveState state);

    View getView();

    BarType getType();

    String getViewTitle();

    int getIconIdForMore();

    long getPriority();

    boolean isShowInMore();

    void setShowInMore(boolean showInMore);

    void moreItemClick();

    View getMoreBarView();

    void setMoreBarView(View moreBarView);

    /** Line items sit in the bar's row; surface items float above it. */
    enum BarType {
        LINE, SURFACE
    }

    interface ClickHook {
        void onClick();
    }

    /*
     * The *_KEY strings are JSON field names read by parseBottom. Some differ from their constant
     * names, such as "PRIORITY_SHOW_MYSELF" and "PRIORITY_TAB_PENDANT". Editing a string changes
     * which field is read.
     */
    String PRIORITY_MORE_KEY = "PRIORITY_MORE";
    long PRIORITY_MORE = 0L;
    String PRIORITY_HIDE_ALL_KEY = "PRIORITY_HIDE_ALL";
    long PRIORITY_HIDE_ALL = 4L;
    String PRIORITY_REPORT_KEY = "PRIORITY_REPORT";
    long PRIORITY_REPORT = 5L;
    String PRIORITY_SETTINGS_KEY = "PRIORITY_SETTINGS";
    long PRIORITY_SETTINGS = 10L;
    String PRIORITY_SELF_PRESENTATION_KEY = "PRIORITY_SHOW_MYSELF";
    long PRIORITY_SELF_PRESENTATION = 11L;
    long PRIORITY_DEFINITION = 8L;
    String PRIORITY_DEFINITION_KEY = "PRIORITY_DEFINITION";
    long PRIORITY_AUDIDO_VOTE = 16L;
    long PRIORITY_AUDIO_SEND_MESSAGE = 15L;
    long PRIORITY_AUDIDO_SHARE_SCREEN = 17L;
    long PRIORITY_AUDIDO_OPEN_MESSAGE = 19L;
    long PRIORITY_AUDIDO_FORBID_MESSAGE = 18L;
    long PRIORITY_SHRINK = 20L;
    String PRIORITY_SHRINK_KEY = "PRIORITY_SHRINK";
    long PRIORITY_ASK = 50L;
    String PRIORITY_ASK_KEY = "PRIORITY_ASK";
    long PRIORITY_COLLECT = 40L;
    String PRIORITY_COLLECT_KEY = "PRIORITY_COLLECT";
    long PRIORITY_SHARE = 45L;
    String PRIORITY_SHARE_KEY = "PRIORITY_SHARE";
    long PRIORITY_VOICE = 60L;
    String PRIORITY_VOICE_KEY = "PRIORITY_VOICE";
    long PRIORITY_GOODS = 70L;
    String PRIORITY_GOODS_KEY = "PRIORITY_GOODS";
    long PRIORITY_CAR_TAB_PENDANT = 75L;
    String PRIORITY_CAR_TAB_PENDANT_KEY = "PRIORITY_TAB_PENDANT";
    long PRIORITY_GIFT = 80L;
    String PRIORITY_GIFT_KEY = "PRIORITY_GIFT";
    long PRIORITY_SPEED = 90L;
    String PRIORITY_SPEED_KEY = "PRIORITY_SPEED";
    long PRIORITY_BARRAGE = 95L;
    String PRIORITY_BARRAGE_KEY = "PRIORITY_BARRAGE";
    long PRIORITY_IM = 97L;
    long PRIORITY_CHAT = 100L;
    String PRIORITY_CHAT_KEY = "PRIORITY_CHAT";

    /**
     * 解析底部bar的优先级，未处理按默认处理. Returns null for a null JSON. Otherwise the map keeps
     * this insertion order. optLong yields 0 for an absent or non-numeric field, the same value as
     * PRIORITY_MORE. Only self-presentation falls back to its constant, 11. HIDE_ALL, REPORT,
     * SETTINGS and SHRINK are never read.
     */
    static Map<String, Long> parseBottom(JSONObject priorityJson) {
        if (priorityJson == null) {
            return null;
        }
        Map<String, Long> map = new LinkedHashMap<>();
        map.put(PRIORITY_CHAT_KEY, priorityJson.optLong(PRIORITY_CHAT_KEY));
        map.put(PRIORITY_BARRAGE_KEY, priorityJson.optLong(PRIORITY_BARRAGE_KEY));
        map.put(PRIORITY_SPEED_KEY, priorityJson.optLong(PRIORITY_SPEED_KEY));
        map.put(PRIORITY_SHARE_KEY, priorityJson.optLong(PRIORITY_SHARE_KEY));
        map.put(PRIORITY_MORE_KEY, priorityJson.optLong(PRIORITY_MORE_KEY));
        map.put(PRIORITY_GIFT_KEY, priorityJson.optLong(PRIORITY_GIFT_KEY));
        map.put(PRIORITY_GOODS_KEY, priorityJson.optLong(PRIORITY_GOODS_KEY));
        map.put(PRIORITY_VOICE_KEY, priorityJson.optLong(PRIORITY_VOICE_KEY));
        map.put(PRIORITY_ASK_KEY, priorityJson.optLong(PRIORITY_ASK_KEY));
        map.put(PRIORITY_COLLECT_KEY, priorityJson.optLong(PRIORITY_COLLECT_KEY));
        map.put(PRIORITY_DEFINITION_KEY, priorityJson.optLong(PRIORITY_DEFINITION_KEY));
        map.put(PRIORITY_SELF_PRESENTATION_KEY, priorityJson.optLong(PRIORITY_SELF_PRESENTATION_KEY, PRIORITY_SELF_PRESENTATION));
        map.put(PRIORITY_CAR_TAB_PENDANT_KEY, priorityJson.optLong(PRIORITY_CAR_TAB_PENDANT_KEY));
        return map;
    }
}

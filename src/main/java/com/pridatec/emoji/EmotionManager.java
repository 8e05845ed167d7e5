/*
 * Holds a fixed table of classic emotions, keyed by their bracketed display text, and a per-user
 * list of recently used emotion texts. The recent list is a static LinkedList. getRecentEmotions
 * fills it lazily from the JSON array that EmotionPrefs stores, and addRecentEmotions moves new
 * entries to the front and writes back at most the first 20. Users who are not logged in get an
 * empty list. getEmotionResId maps a display text to its drawable, and logEmotionClick sends a
 * click record through UbcHelper.
 */
package com.pridatec.emoji;

import android.text.TextUtils;

import com.baidu.hao123.framework.BaseApplication;
import com.pridatec.R2;
import com.pridatec.actions.LoginHelper;

import common.log.UbcHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmotionManager {

    /**
     * Shared by all callers and returned as is by getRecentEmotions, so changes made to the
     * returned list change this cache; the static block creates it empty.
     */
    private static List<String> recentEmotions;
    // 经典表情
    public static LinkedHashMap<String, EmotionInfo> EMOTION_CLASSIC_MAP;

    static {
        EmotionInfo EMOTION_TEXT_1 = new EmotionInfo("001001", "[愉快]", R2.Drawable2.face_001);
        EmotionInfo EMOTION_TEXT_2 = new EmotionInfo("001071", "[Dope]", R2.Drawable2.face_002);
        EmotionInfo EMOTION_TEXT_3 = new EmotionInfo("001003", "[贱贱坏笑]", R2.Drawable2.face_003);
        EmotionInfo EMOTION_TEXT_4 = new EmotionInfo("001004", "[真厉害]", R2.Drawable2.face_004);
        EmotionInfo EMOTION_TEXT_5 = new EmotionInfo("001067", "[RICH]", R2.Drawable2.face_005);
        EmotionInfo EMOTION_TEXT_6 = new EmotionInfo("001005", "[佛系]", R2.Drawable2.face_006);
        EmotionInfo EMOTION_TEXT_7 = new EmotionInfo("001005", "[一脸懵逼]", R2.Drawable2.face_007);
        EmotionInfo EMOTION_TEXT_8 = new EmotionInfo("001005", "[震惊]", R2.Drawable2.face_008);
        EmotionInfo EMOTION_TEXT_9 = new EmotionInfo("001005", "[偷偷观察]", R2.Drawable2.face_009);
        EmotionInfo EMOTION_TEXT_10 = new EmotionInfo("001005", "[崩溃大哭]", R2.Drawable2.face_010);
        EmotionInfo EMOTION_TEXT_11 = new EmotionInfo("001005", "[愤怒]", R2.Drawable2.face_011);
        EmotionInfo EMOTION_TEXT_12 = new EmotionInfo("001005", "[Rapstar]", R2.Drawable2.face_012);
        EmotionInfo EMOTION_TEXT_13 = new EmotionInfo("001005", "[跪求大佬]", R2.Drawable2.face_013);
        EmotionInfo EMOTION_TEXT_14 = new EmotionInfo("001005", "[卖萌]", R2.Drawable2.face_014);
        EmotionInfo EMOTION_TEXT_15 = new EmotionInfo("001005", "[黑人问号]", R2.Drawable2.face_015);
        EmotionInfo EMOTION_TEXT_16 = new EmotionInfo("001005", "[地铁老人]", R2.Drawable2.face_016);
        EmotionInfo EMOTION_TEXT_17 = new EmotionInfo("001005", "[奋斗]", R2.Drawable2.face_017);
        EmotionInfo EMOTION_TEXT_18 = new EmotionInfo("001005", "[瞬间石化]", R2.Drawable2.face_018);
        EmotionInfo EMOTION_TEXT_19 = new EmotionInfo("001005", "[太扎心了]", R2.Drawable2.face_019);
        EmotionInfo EMOTION_TEXT_20 = new EmotionInfo("001005", "[YO]", R2.Drawable2.face_020);
        EMOTION_CLASSIC_MAP = new LinkedHashMap<>();
        EMOTION_CLASSIC_MAP.put("[愉快]", EMOTION_TEXT_1);
        EMOTION_CLASSIC_MAP.put("[Dope]", EMOTION_TEXT_2);
        EMOTION_CLASSIC_MAP.put("[贱贱坏笑]", EMOTION_TEXT_3);
        EMOTION_CLASSIC_MAP.put("[真厉害]", EMOTION_TEXT_4);
        EMOTION_CLASSIC_MAP.put("[RICH]", EMOTION_TEXT_5);
        EMOTION_CLASSIC_MAP.put("[佛系]", EMOTION_TEXT_6);
        EMOTION_CLASSIC_MAP.put("[一脸懵逼]", EMOTION_TEXT_7);
        EMOTION_CLASSIC_MAP.put("[震惊]", EMOTION_TEXT_8);
        EMOTION_CLASSIC_MAP.put("[偷偷观察]", EMOTION_TEXT_9);
        EMOTION_CLASSIC_MAP.put("[崩溃大哭]", EMOTION_TEXT_10);
        EMOTION_CLASSIC_MAP.put("[愤怒]", EMOTION_TEXT_11);
        EMOTION_CLASSIC_MAP.put("[Rapstar]", EMOTION_TEXT_12);
        EMOTION_CLASSIC_MAP.put("[跪求大佬]", EMOTION_TEXT_13);
        EMOTION_CLASSIC_MAP.put("[卖萌]", EMOTION_TEXT_14);
        EMOTION_CLASSIC_MAP.put("[黑人问号]", EMOTION_TEXT_15);
        EMOTION_CLASSIC_MAP.put("[地铁老人]", EMOTION_TEXT_16);
        EMOTION_CLASSIC_MAP.put("[奋斗]", EMOTION_TEXT_17);
        EMOTION_CLASSIC_MAP.put("[瞬间石化]", EMOTION_TEXT_18);
        EMOTION_CLASSIC_MAP.put("[太扎心了]", EMOTION_TEXT_19);
        EMOTION_CLASSIC_MAP.put("[YO]", EMOTION_TEXT_20);
        recentEmotions = new LinkedList<>();
    }

    /**
     * 获取最近使用的表情
     *
     * @return 最近使用的表情列表
     */
    public static List<String> getRecentEmotions() {
        if (!LoginHelper.isLoggedIn()) {
            // 游客状态不要表情
            return new ArrayList<>();
        }
        // Stored JSON is read only while the cache is empty, so after clearRecentEmotions the next
        // call reloads it from preferences. If parsing fails partway, the entries read before the
        // failure stay in the list.
        if (recentEmotions.size() == 0) {
            String jsonString = EmotionPrefs.getEmotionString(BaseApplication.getInstance());
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONArray jArray = new JSONArray(jsonString);
                    int length = jArray.length();
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            String s = jArray.getString(i);
                            recentEmotions.add(s);
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
        return recentEmotions;
    }

    /**
     * 清楚最近使用的表情
     */
    public static void clearRecentEmotions() {
        if (recentEmotions != null) {
            recentEmotions.clear();
        }
    }

    /**
     * 新增最近使用的表情
     *
     * @param newEmotions 要新增的表情
     */
    public static void addRecentEmotions(List<String> newEmotions) {
        if (newEmotions == null || newEmotions.size() <= 0) {
            return;
        }
        // Walking backwards and inserting each entry at index 0 keeps the input order at the
        // front. Any existing copy is removed first, so each text appears once. Example: recent
        // [A,B,C] with new [C,D] becomes [D,A,B,C] after D, then [C,D,A,B] after C.
        for (int i = newEmotions.size() - 1; i >= 0; i--) {
            if (recentEmotions.contains(newEmotions.get(i))) {
                recentEmotions.remove(newEmotions.get(i));
            }
            recentEmotions.add(0, newEmotions.get(i));
        }
        JSONArray jAry = new JSONArray();
        // Only the first 20 entries are saved, but the in-memory list itself is not trimmed;
        // EmotionPrefs skips the write for users who are not logged in.
        int size = Math.min(20, recentEmotions.size());
        for (int i = 0; i < size; i++) {
            jAry.put(recentEmotions.get(i));
        }
        EmotionPrefs.saveEmotionString(BaseApplication.getInstance(), jAry.toString());
    }

    /**
     * Returns the drawable id for a known text, -1 for an unknown text, and 0 only if the lookup
     * throws.
     */
    public static int getEmotionResId(String text) {
        try {
            EmotionInfo emotionInfo = EMOTION_CLASSIC_MAP.get(text);
            Integer resId = emotionInfo != null ? emotionInfo.resId : null;
            return resId == null ? -1 : resId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds a flat JSON object: k is fixed to "click", v holds clickType, tab and vid are copied,
     * and the page tag goes under ext. A JSON error is printed and the partly filled object is
     * still logged.
     */
    public static void logEmotionClick(String clickType, String tab, String vid, String currentPageTag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("k", "click");
            jsonObject.put("v", clickType);
            jsonObject.put("tab", tab);
            jsonObject.put("vid", vid);
            jsonObject.put("ext", currentPageTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHelper.logLegacy(BaseApplication.getInstance(), jsonObject, false, false);
    }

    /**
     * 表情对象
     */
    public static class EmotionInfo {

        /**
         * text is the bracketed display text that also serves as the map key, and resId is a
         * drawable resource id.
         */
        public String id;
        public String text;
        public Integer resId;

        public EmotionInfo(String id, String text, Integer resId) {
            this.id = id;
            this.text = text;
            this.resId = resId;
        }

    }
}

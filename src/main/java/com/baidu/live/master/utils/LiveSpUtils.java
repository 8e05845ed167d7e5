/*
 * Saves and reads pre-live settings in AlaSettings. Most keys are a fixed prefix plus the current
 * account, so each logged-in account keeps its own values; some go through AlaSettings.getKey
 * instead. Feature switches and pay lists first consult the session config in LiveSession. With no
 * config or a local one, the answer comes from the config object. With a remote config it comes
 * from the stored values these setters write. Getters return defaults (empty string, false or
 * null) when nothing is stored.
 */
package com.baidu.live.master.utils;

import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播相关配置的本地保存
 */
public class LiveSpUtils {
    public static void setLiveCategory(String category) {
        // Category is stored per account; getLiveCategory returns "" until one is saved.
        String key = "ala_live_sp_category" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, category);
    }

    public static String getLiveCategory() {
        String key = "ala_live_sp_category" + TbadkCoreApplication.getCurrentAccount();
        return  AlaSettings.getInstance().getString(key, "");
    }

    public static void setLiveProtocolAccepted(boolean accepted) {
        // Per-account acceptance; isLiveProtocolAccepted is false until this stores true.
        String key = "ala_live_cb_live_protocol" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putBoolean(key, accepted);
    }

    public static boolean isLiveProtocolAccepted() {
        String key = "ala_live_cb_live_protocol" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getBoolean(key, false);
    }

    public static void setLastLiveTitle(String title) {
        // Last used title, per account, offered again on the next live.
        String key = "key_live_title_last_time" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, title);
    }

    public static String getLastLiveTitle() {
        String key = "key_live_title_last_time" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getString(key, "");
    }

    public static String getLastLiveTag() {
        String key = "key_live_tag_last_time" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getString(key, "");
    }

    public static void setLastLiveTag(String tag) {
        String key = "key_live_tag_last_time" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, tag);
    }

    public static String getLastAudioLiveTag() {
        // Audio lives keep their last tag under a key apart from the video tag, so the two do not
        // overwrite each other.
        String key = "key_audiolive_tag_last_time" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getString(key, "");
    }

    public static void setLastAudioLiveTag(String tag) {
        String key = "key_audiolive_tag_last_time" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, tag);
    }

    public static void setMicLinkStatus(String status) {
        // Stored as text; isMicLinkEnabled reads "1" and "0" from this key.
        String key = "ala_live_sp_mic_link_status" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, status);
    }

    /**
     * 连麦功能是否开启
     */
    public static boolean isMicLinkEnabled() {
        // No config gives false, and a local config answers from its own flag. With a remote
        // config, type 3 is on only when the key exists and holds "1"; other types are on unless
        // the value is exactly "0". Example: type 2 with nothing stored reads "" and is enabled,
        // while type 3 with nothing stored is disabled.
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        if (null == config || config.isLocal()) { // 未设置config或为本地config
            return config != null && config.isMicLinkEnabled();
        }
        String key = "ala_live_sp_mic_link_status" + TbadkCoreApplication.getCurrentAccount();
        if (LiveSession.getInstance().isLiveTypeThree()) { // 类型3，默认关闭，明确配置1才是开启
            return AlaSettings.getInstance().contains(key)
                    && "1".equals(AlaSettings.getInstance().getString(key, "0"));
        } else {                                            // 其他，默认开启，明确配置0才是关闭
            return !"0".equals(AlaSettings.getInstance().getString(key, ""));
        }
    }

    public static void setQaFuncStatus(String status) {
        // Written as text; isQaFuncEnabled reads "1" and "0" from this key.
        String key = "ala_live_sp_qa_func_status" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, status);
    }

    /**
     * 问答功能是否开启
     */
    public static boolean isQaFuncEnabled() {
        // Follows the same rule as isMicLinkEnabled, with the config's Q&A flag and the Q&A status
        // key.
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        if (null == config || config.isLocal()) { // 未设置config或为本地config
            return config != null && config.isQaFuncEnabled();
        }

        String key = "ala_live_sp_qa_func_status" + TbadkCoreApplication.getCurrentAccount();
        if (LiveSession.getInstance().isLiveTypeThree()) { // 类型3，默认关闭，明确配置1才是开启
            return AlaSettings.getInstance().contains(key)
                    && "1".equals(AlaSettings.getInstance().getString(key, "0"));
        } else {                                            // 其他，默认开启，明确配置0才是关闭
            return !"0".equals(AlaSettings.getInstance().getString(key, ""));
        }
    }

    /**
     * 匹配人数，数字都存为string
     */
    public static String getMatchPerson() {
        // Held as text, so callers parse the number; "" when unset.
        String key = "ala_live_sp_match_person" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getString(key, "");
    }

    public static void setMatchPerson(String person) {
        String key = "ala_live_sp_match_person" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, person);
    }

    public static String getPrepareIntro() {
        // Per-account intro text, "" until one is saved.
        String key = "live_master_prepare_intro" + TbadkCoreApplication.getCurrentAccount();
        String intro = AlaSettings.getInstance().getString(key, "");
        return intro;
    }

    public static void setPrepareIntro(String intro) {
        String key = "live_master_prepare_intro" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, intro);
    }

    public static void setMicType(String short_type) {
        // Mic type, saved per account as text.
        String key = "live_master_sp_mic_type" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, short_type);
    }

    public static String getMicType() {
        String key = "live_master_sp_mic_type" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getString(key, "");
    }

    public static String getMicPrice() {
        // Price kept as text; "" when none is saved.
        String key = "live_master_sp_mic_price" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getString(key, "");
    }

    public static void setMicPrice(String price) {
        String key = "live_master_sp_mic_price" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putString(key, price);
    }

    /**
     * 保存擅长领域
     */
    public static void setGoodAt(String goodAt) {
        // Keyed through AlaSettings.getKey rather than an account suffix, like the other
        // getKey-based entries below.
        String key = AlaSettings.getKey("key_good_at");
        AlaSettings.getInstance().putString(key, goodAt);
    }

    /**
     * 获取擅长领域
     */
    public static String getGoodAt() {
        String key = AlaSettings.getKey("key_good_at");
        return AlaSettings.getInstance().getString(key, "");
    }

    public static boolean isAnonymous() {
        // Anonymous switch, false until set.
        String key = AlaSettings.getKey("key_anonymous");
        return AlaSettings.getInstance().getBoolean(key, false);
    }

    public static void setAnonymous(boolean val) {
        String key = AlaSettings.getKey("key_anonymous");
        AlaSettings.getInstance().putBoolean(key, val);
    }

    public static boolean isBaike() {
        // Stored switch, false until set.
        String key = AlaSettings.getKey("key_baike");
        return AlaSettings.getInstance().getBoolean(key, false);
    }

    public static void setBaike(boolean val) {
        String key = AlaSettings.getKey("key_baike");
        AlaSettings.getInstance().putBoolean(key, val);
    }

    public static void setPayQuestionList(ArrayList<AskQuestionFee> payQuestionList) {
        // Does nothing without a remote config; a local config's list is read from the config
        // itself by getPayQuestionList. A null or empty list stores "[]", which reads back as an
        // empty list. Each item is written with its toJson.
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        if (config == null || config.isLocal()) { // 未设置config或为本地config
            return;
        }
        JSONArray jsonArray = new JSONArray();
        if (payQuestionList != null && payQuestionList.size() > 0) {
            for (AskQuestionFee item : payQuestionList) {
                JSONObject jsonObj = item.toJson();
                jsonArray.put(jsonObj);
            }
        }
        String key = AlaSettings.getKey("key_consult_qa_pay");
        AlaSettings.getInstance().putString(key, jsonArray.toString());
    }

    public static ArrayList<AskQuestionFee> getPayQuestionList() {
        // The source string follows the same config rule as the setter. Entries whose parseJson
        // returns false are skipped. Malformed text, including "" when nothing is stored, throws
        // JSONException, which is caught. The list then holds whatever parsed before the error, so
        // an empty store gives an empty list.
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        String data;
        if (config == null || config.isLocal()) { // 未设置config或为本地config
            data = config != null ? config.mPayQuestionList : "";
        } else {
            String key = AlaSettings.getKey("key_consult_qa_pay");
            data = AlaSettings.getInstance().getString(key, "");
        }
        ArrayList<AskQuestionFee> res = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AskQuestionFee payQuestion = new AskQuestionFee();
                if (payQuestion.parseJson(obj)) {
                    res.add(payQuestion);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static void setPaySpeechList(ArrayList<SpeechConnectInfo> paySpeechList) {
        // Same as setPayQuestionList, but for the mic-connection price list under its own key.
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        if (config == null || config.isLocal()) { // 未设置config或为本地config
            return;
        }
        JSONArray jsonArray = new JSONArray();
        if (paySpeechList != null && paySpeechList.size() > 0) {
            for (SpeechConnectInfo item : paySpeechList) {
                JSONObject jsonObj = item.toJson();
                jsonArray.put(jsonObj);
            }
        }
        String key = AlaSettings.getKey("key_consult_mic_pay");
        AlaSettings.getInstance().putString(key, jsonArray.toString());
    }

    public static ArrayList<SpeechConnectInfo> getPaySpeechList() {
        // Same parsing as getPayQuestionList: it reads the local config's speech list or the
        // stored key and keeps only entries parseFromJson accepts.
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        String data;
        if (config == null || config.isLocal()) { // 未设置config或为本地config
            data = config != null ? config.mPaySpeechList : "";
        } else {
            String key = AlaSettings.getKey("key_consult_mic_pay");
            data = AlaSettings.getInstance().getString(key, "");
        }
        ArrayList<SpeechConnectInfo> res = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                SpeechConnectInfo payQuestion = new SpeechConnectInfo();
                if (payQuestion.parseFromJson(obj)) {
                    res.add(payQuestion);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static void setLocateCloseNoShow(boolean val) {
        // Flag for the location-closed prompt; false until set.
        String key = AlaSettings.getKey("key_locate_close_no_show");
        AlaSettings.getInstance().putBoolean(key, val);
    }

    public static boolean isLocateCloseNoShow() {
        String key = AlaSettings.getKey("key_locate_close_no_show");
        return AlaSettings.getInstance().getBoolean(key, false);
    }

    public static void setScreenChanged(boolean changed) {
        // Per-account screen-changed flag, false until set.
        String key = "ala_live_screen_change" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putBoolean(key, changed);
    }

    public static boolean isScreenChanged() {
        String key = "ala_live_screen_change" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getBoolean(key, false);
    }

    public static void setScreenSelected(boolean selected) {
        // Per-account screen-selected flag, false until set.
        String key = "ala_live_screen_selected" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putBoolean(key, selected);
    }

    public static boolean isScreenSelected() {
        String key = "ala_live_screen_selected" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getBoolean(key, false);
    }

    public static void setFanManagerBound(String data) {
        // Stored as raw text; getFanManagerBound returns null, not "", when unset.
        String key = AlaSettings.getKey("fan_base_manager_bound");
        AlaSettings.getInstance().putString(key, data);
    }

    public static String getFanManagerBound() {
        String key = AlaSettings.getKey("fan_base_manager_bound");
        return AlaSettings.getInstance().getString(key, null);
    }

    public static void markFanManagerRemind() {
        // Only ever writes true; nothing here clears it.
        String key = AlaSettings.getKey("fan_base_manager_remind");
        AlaSettings.getInstance().putBoolean(key, true);
    }

    public static boolean isFanManagerRemind() {
        String key = AlaSettings.getKey("fan_base_manager_remind");
        return AlaSettings.getInstance().getBoolean(key, false);
    }

    public static void markPrepareConfigRemind() {
        // One-way marker like markFanManagerRemind; isPrepareConfigRemind stays true once set.
        String key = AlaSettings.getKey("prepare_config_remind");
        AlaSettings.getInstance().putBoolean(key, true);
    }

    public static boolean isPrepareConfigRemind() {
        String key = AlaSettings.getKey("prepare_config_remind");
        return AlaSettings.getInstance().getBoolean(key, false);
    }

    public static void setAudioTitleRed(boolean audioTitleRed) {
        // Per-account flag read by isAudioTitleRed, false until set.
        String key = "key_sp_audio_title_red" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putBoolean(key, audioTitleRed);
    }

    public static boolean isAudioTitleRed() {
        String key = "key_sp_audio_title_red" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getBoolean(key, false);
    }

    public static void setDateTitleClicked(boolean isDateTitleClicked) {
        // Per-account clicked flag, false until set.
        String key = "KEY_DATE_TITLE_CLICKED" + TbadkCoreApplication.getCurrentAccount();
        AlaSettings.getInstance().putBoolean(key, isDateTitleClicked);
    }

    public static boolean isDateTitleClicked() {
        String key = "KEY_DATE_TITLE_CLICKED" + TbadkCoreApplication.getCurrentAccount();
        return AlaSettings.getInstance().getBoolean(key, false);
    }
}

/*
 * Wraps the server's rights-and-config object for the anchor. parseJson copies a few values into
 * fields and nested objects and keeps the whole object in data. Most getters read data on each
 * call through flag (an int equal to 1) and text (a string), so a key the server omits reads as
 * false, 0 or an empty string. The setters write back into data, so a later getter sees the
 * change, and a later parseJson replaces data and discards those writes.
 */
package com.baidu.live.master.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's rights and the live's configuration as the server gives them (the "query rights"
 * answer's data): which kinds of live and which features the anchor may use, the certification
 * state, the pages of help and assessment, the fans group. A config made here and not read from
 * the server is a local one.
 */
public class ConsultConfig {

    /** 1 when the anchor has to upload a vertical cover too. */
    public int isUploadVarticalCover;
    /** The certification page's address when the anchor is to certify; null when not. */
    public String userCert;
    /**
     * Stays 0, and userCert null, unless the answer has a "user_cert" object.
     */
    public int userCertStatus;
    /** What to tell the anchor when a check fails, and how ("pop" a dialog, else a toast). */
    public String compMessage = "";
    public String compType = "";
    public int broadcastSupport;
    /** Seconds the IM panel shows a viewer's entering. */
    public int enterImDuration;
    /**
     * Null when the answer has no "connect_config", so callers check first.
     */
    public ConnectConfig connectConfig;
    public String mPayQuestionList = "";
    public String mPaySpeechList = "";

    /**
     * Starts as an empty object, so before any parse every getter that reads it gives false, 0 or
     * an empty string.
     */
    private JSONObject data = new JSONObject();
    /**
     * Cleared by the first non-null parse and never set back to true.
     */
    private boolean local = true;
    /**
     * Starts as the default instance; setFansGroup turns null into that default, while parseJson
     * stores whatever FansGroupInfo.parse returns.
     */
    private FansGroupInfo fansGroup = FansGroupInfo.defaultInstance();
    /**
     * These three are final and filled in place, so a reference a getter handed out earlier shows
     * the values of later parses.
     */
    private final List<String> exampleImages = new ArrayList<>();
    private final EntryConfig entryConfig = new EntryConfig();
    private final DateInfo dateInfo = new DateInfo();
    private ConsultCategory consultCategory;

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // Keeps the caller's object itself, not a copy, so put writes into that same object.
        data = json;
        local = false;
        isUploadVarticalCover = json.optInt("is_upload_vertical_cover");
        JSONObject cert = json.optJSONObject("user_cert");
        if (cert != null) {
            userCert = cert.optString("url");
            userCertStatus = cert.optInt("status");
        }
        JSONObject comp = json.optJSONObject("comp");
        if (comp != null) {
            compMessage = comp.optString("message");
            compType = comp.optString("type");
        }
        broadcastSupport = json.optInt("broadcast_support");
        enterImDuration = json.optInt("enter_im_duration");
        mPayQuestionList = json.optString("pay_question_list");
        mPaySpeechList = json.optString("pay_speech_list");
        fansGroup = FansGroupInfo.parse(json.optJSONObject("fans_group"));
        // Cleared first so images of an earlier parse don't linger; a missing array leaves the
        // list empty.
        exampleImages.clear();
        JSONArray images = json.optJSONArray("example_images");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                exampleImages.add(images.optString(i));
            }
        }
        // Overwritten on every parse, so a missing key resets it to an empty string.
        entryConfig.singleEntryUrl = json.optString("single_entry_url");
        JSONObject date = json.optJSONObject("date_info");
        // On only when "date_info" exists with switch 1, e.g. {"switch":2} leaves it off; the
        // image resets to empty when the object is missing.
        dateInfo.dateEnabled = date != null && date.optInt("switch") == 1;
        dateInfo.imageUrl = date != null ? date.optString("image_url") : "";
        JSONObject connect = json.optJSONObject("connect_config");
        // Rebuilt or set to null on each parse; missing timeouts become 0.
        connectConfig = connect == null ? null
                : new ConnectConfig(connect.optInt("auto_timeout"), connect.optInt("manual_timeout"));
        JSONObject category = json.optJSONObject("consult_category");
        consultCategory = category == null ? null
                : new ConsultCategory(category.optString("category_name"), category.optString("parent_category_name"));
    }

    /**
     * Only the value 1 counts as true, e.g. 2, 0, a missing key or a non-numeric value all read as
     * false.
     */
    private boolean flag(String key) {
        return data.optInt(key) == 1;
    }

    private String text(String key) {
        return data.optString(key);
    }

    /**
     * Writes into data, which after a parse is the caller's own object; a later parseJson drops
     * these writes.
     */
    private void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            // a put of a number or string does not fail
        }
    }

    /** Whether this config was made here rather than read from the server. */
    public boolean isLocal() {
        return local;
    }

    /**
     * 0 when the key is missing, as with every int read from data.
     */
    public int getLiveType() {
        return data.optInt("live_type");
    }

    public int getOrderType() {
        return data.optInt("order_type");
    }

    // The anchor's rights.

    public boolean isAllowed() {
        return flag("is_allowed");
    }

    public boolean isClosed() {
        return flag("is_closed");
    }

    public boolean isAnchor() {
        return flag("is_anchor");
    }

    public boolean isEnabled() {
        return flag("interaction_enabled");
    }

    public boolean isPrecheckPassed() {
        return flag("precheck_passed");
    }

    /** The message (a string resource of the precheck) to show when the precheck fails. */
    public int getErrorMessageId() {
        // 0 when the server gives no message id.
        return data.optInt("error_message_id");
    }

    public boolean hasPriceRights() {
        return flag("price_rights");
    }

    public boolean hasGoodRights() {
        return flag("goods_rights");
    }

    public boolean hasAudioChatRights() {
        return flag("audio_chat_rights");
    }

    public boolean hasFanBaseRights() {
        return flag("fan_base_rights");
    }

    public boolean isChatRoomOrderEnabled() {
        return flag("chat_room_order");
    }

    // The prepare page.

    public String getTitle() {
        return text("title");
    }

    public String getJumpUrl() {
        return text("jump_url");
    }

    public boolean hasCategory() {
        return flag("has_category");
    }

    public boolean hasImage() {
        return flag("has_image");
    }

    public boolean hasTags() {
        return flag("has_tags");
    }

    public boolean isTemplateDegrade() {
        return flag("template_degrade");
    }

    public boolean isGuideEnabled() {
        return flag("guide_enabled");
    }

    public String getSituationUrl() {
        return text("situation_url");
    }

    public String getInteractionUrl() {
        return text("interaction_url");
    }

    public boolean isSubscribeEnabled() {
        return flag("subscribe_enabled");
    }

    public boolean isDefaultOn() {
        return flag("default_on");
    }

    public boolean isRemindEnabled() {
        return flag("remind_enabled");
    }

    public boolean isSupportLandscape() {
        return flag("support_landscape");
    }

    public String getLandscapeNotice() {
        return text("landscape_notice");
    }

    public String getRenderImages() {
        return text("render_images");
    }

    public List<String> getExampleImages() {
        // Returns the field list itself, which the next parseJson clears and refills.
        return exampleImages;
    }

    public ConsultCategory getConsultCategory() {
        return consultCategory;
    }

    public EntryConfig getEntryConfig() {
        // The same object each call; parseJson updates its URL in place.
        return entryConfig;
    }

    /**
     * The date live's settings (off, without a picture, until the server's config says otherwise).
     */
    public DateInfo getDateInfo() {
        // The same object each call; parseJson updates it in place.
        return dateInfo;
    }

    public String getTestPublishUrl() {
        return text("test_publish_url");
    }

    public String getH5Url() {
        return text("h5_url");
    }

    public String getHelpUrl() {
        return text("help_url");
    }

    public String getTipText() {
        return text("tip_text");
    }

    // Consult (questions, mic link, one-to-one, encyclopedia, gaokao).

    public boolean isConsultEnabled() {
        return flag("consult_enabled");
    }

    public void setConsultOpen(boolean open) {
        // Stored as 1 or 0 so that isConsultEnabled reads the change back through flag.
        put("consult_enabled", open ? 1 : 0);
    }

    public boolean isAskAnswerEnabled() {
        return flag("ask_answer_enabled");
    }

    public boolean isQaEnabled() {
        return flag("qa_enabled");
    }

    public boolean isQaAllowed() {
        return flag("qa_allowed");
    }

    public boolean isQaFuncEnabled() {
        return flag("qa_func_enabled");
    }

    public boolean isQaHidden() {
        return flag("qa_hidden");
    }

    public boolean isMicEnabled() {
        return flag("mic_enabled");
    }

    public boolean isMicAllowed() {
        return flag("mic_allowed");
    }

    public boolean isMicOpen() {
        return flag("mic_open");
    }

    public boolean isMicAvailable() {
        return flag("mic_available");
    }

    public boolean isMicLinkEnabled() {
        return flag("mic_link_enabled");
    }

    public String getSpeechJson() {
        return text("speech_json");
    }

    public boolean isOneToOne() {
        return flag("one_to_one");
    }

    public boolean isOneToOneEnabled() {
        return flag("one_to_one_enabled");
    }

    public void setOneToOneEnabled(boolean enabled) {
        // Stored as 1 or 0 so that isOneToOneEnabled reads it back.
        put("one_to_one_enabled", enabled ? 1 : 0);
    }

    public boolean isOneToOneOpen() {
        return flag("one_to_one_open");
    }

    public boolean isOneToOneOn() {
        return flag("one_to_one_on");
    }

    public boolean isRecommendEnabled() {
        return flag("recommend_enabled");
    }

    public boolean isRecommended() {
        return flag("recommended");
    }

    public void setRecommended(boolean recommended) {
        // Stored as 1 or 0 so that isRecommended reads it back.
        put("recommended", recommended ? 1 : 0);
    }

    public String getShareInfoJson() {
        return text("share_info");
    }

    public boolean isBaikeOpen() {
        return flag("baike_open");
    }

    public boolean isBaikeOn() {
        return flag("baike_on");
    }

    public boolean isGaokao() {
        return flag("gaokao");
    }

    public boolean isGaokaoMode() {
        return flag("gaokao_mode");
    }

    public boolean isGaokaoEnabled() {
        return flag("gaokao_enabled");
    }

    public boolean isGaokaoOpen() {
        return flag("gaokao_open");
    }

    public boolean isFloatEnabled() {
        return flag("float_enabled");
    }

    public boolean isDelayEnabled() {
        return flag("delay_enabled");
    }

    // Votes and assessment.

    public boolean isLandscapeVoteEnabled() {
        return flag("landscape_vote_enabled");
    }

    public boolean isPortraitVoteEnabled() {
        return flag("portrait_vote_enabled");
    }

    /** How many votes a live may hold. */
    public int getParams() {
        // Read from "vote_limit"; 0 when the server omits it.
        return data.optInt("vote_limit");
    }

    public boolean isAssessEnabled() {
        return flag("assess_enabled");
    }

    public boolean isAssessmentEnabled() {
        return flag("assessment_enabled");
    }

    public boolean isLandAssessEnabled() {
        return flag("land_assess_enabled");
    }

    public String getLandAssessTip() {
        return text("land_assess_tip");
    }

    public boolean isFeelingAssessEnabled() {
        return flag("feeling_assess_enabled");
    }

    public int getFeelingAssessCount() {
        return data.optInt("feeling_assess_count");
    }

    public String getAssessShowText() {
        return text("assess_show_text");
    }

    public String getAssessListString() {
        return text("assess_list");
    }

    public String getAssessH5Url() {
        return text("assess_h5_url");
    }

    public String getAssessData() {
        return text("assess_data");
    }

    public void setAssessData(String assessData) {
        // Null is stored as an empty string, which getAssessData then returns.
        put("assess_data", assessData == null ? "" : assessData);
    }

    public int getAssessFlag() {
        return data.optInt("assess_flag");
    }

    // Room features.

    public boolean isSearchEnabled() {
        return flag("search_enabled");
    }

    public boolean isStickerEnabled() {
        return flag("sticker_enabled");
    }

    public boolean isFilterEnabled() {
        return flag("filter_enabled");
    }

    public boolean isGoodsEnabled() {
        return flag("goods_enabled");
    }

    public boolean isFanBaseEnabled() {
        return flag("fan_base_enabled");
    }

    /** The room's switch rule (whether the live may switch its form). */
    public Boolean getSwitchValue() {
        // Boxed from flag, so it is always TRUE or FALSE and never null.
        return flag("switch_rule");
    }

    // The fans group, which the pages name in several ways.

    public boolean isFansGroupOpen() {
        // Delegates to whatever fansGroup holds; after a parse that is what FansGroupInfo.parse
        // returned.
        return fansGroup.isStatusOn();
    }

    /**
     * This getter and the next four all return the same fansGroup object.
     */
    public FansGroupInfo getFansGroupInfo() {
        return fansGroup;
    }

    public FansGroupInfo getFansGroup() {
        return fansGroup;
    }

    public FansGroupInfo getFansGroupConfig() {
        return fansGroup;
    }

    public FansGroupInfo getFansGroupData() {
        return fansGroup;
    }

    public FansGroupInfo getRoomConfig() {
        return fansGroup;
    }

    public void setFansGroup(FansGroupInfo fansGroup) {
        // Null becomes the default instance, so isFansGroupOpen can still delegate.
        this.fansGroup = fansGroup == null ? FansGroupInfo.defaultInstance() : fansGroup;
    }

    /**
     * The entry pages of the live's kinds (the dating live's single entry).
     */
    /**
     * Whether the anchor may start a date live, and the picture its video area shows.
     */
    /** The date room's link-up invites: how long (seconds) an invite waits in the automatic and manual modes. */
    public static class ConnectConfig {
        /**
         * Seconds, read from "auto_timeout"; 0 when the server omits it.
         */
        private final int autoTimeout;
        private final int manualTimeout;

        public ConnectConfig(int autoTimeout, int manualTimeout) {
            this.autoTimeout = autoTimeout;
            this.manualTimeout = manualTimeout;
        }

        public int getAutoTimeout() {
            return autoTimeout;
        }

        public int getManualTimeout() {
            return manualTimeout;
        }
    }

    public static class DateInfo {
        /**
         * Package-private so parseJson can set it directly; others only read it through the
         * getters.
         */
        boolean dateEnabled;
        String imageUrl = "";

        public boolean getIsDateEnabled() {
            return dateEnabled;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static class EntryConfig {
        /**
         * Set directly by parseJson on every parse; empty when the server omits it.
         */
        String singleEntryUrl = "";

        public String getSingleEntryUrl() {
            return singleEntryUrl;
        }
    }

    /**
     * The category a consult live is in, and its parent category.
     */
    public static class ConsultCategory {
        /**
         * Empty rather than null when a key is missing, since parseJson reads both names with
         * optString.
         */
        private final String categoryName;
        private final String parentCategoryName;

        public ConsultCategory(String categoryName, String parentCategoryName) {
            this.categoryName = categoryName;
            this.parentCategoryName = parentCategoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getParentCategoryName() {
            return parentCategoryName;
        }
    }
}

package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The anchor side's synced settings ("sync"): the client id, the menu toast, queue limits of the
 * room's effects, gift switches, the recharge art, the feedback page, and (from the open-live
 * settings) whether the recorder uses the face style.
 */
public class AlaSyncData {
    public String clientID = "";
    public String mToastStr = "";
    public int mPopType;
    public String mBigHeaderPhotoUrlPrefix = "";
    public String mGiftId = "";
    public String feedback_url = "";
    public String rechargePhotoUrl = "";
    public String rechargeResourceUrl = "";
    public int resourceSwitch;
    public int queueLimitEnterEffectMax;
    public int queueLimitGiftBigMax;
    public int queueLimitGiftSmallMax;
    public int queueLimitPayBarrageMax;
    public boolean enableGraffitiGift;
    public boolean giftPanelErrorSwitch;
    public boolean isNewGiftTDouStrategy;
    public boolean isUseFaceStyle;

    /**
     * With defaults, the queues have their usual limits until the server's sync says otherwise.
     */
    public AlaSyncData(boolean withDefaults) {
        if (withDefaults) {
            queueLimitEnterEffectMax = 10;
            queueLimitGiftBigMax = 10;
            queueLimitGiftSmallMax = 20;
            queueLimitPayBarrageMax = 10;
        }
    }

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        clientID = json.optString("client_id", clientID);
        JSONObject menu = json.optJSONObject("menu_toast");
        if (menu != null) {
            mToastStr = menu.optString("text");
            mPopType = menu.optInt("pop_type");
        }
        mBigHeaderPhotoUrlPrefix = json.optString("big_header_photo_url_prefix", mBigHeaderPhotoUrlPrefix);
        mGiftId = json.optString("gift_id", mGiftId);
        feedback_url = json.optString("feedback_url", feedback_url);
        JSONObject recharge = json.optJSONObject("recharge");
        if (recharge != null) {
            rechargePhotoUrl = recharge.optString("photo_url");
            rechargeResourceUrl = recharge.optString("resource_url");
            resourceSwitch = recharge.optInt("switch");
        }
        JSONObject queue = json.optJSONObject("queue_limit");
        if (queue != null) {
            queueLimitEnterEffectMax = queue.optInt("enter_effect_max", queueLimitEnterEffectMax);
            queueLimitGiftBigMax = queue.optInt("gift_big_max", queueLimitGiftBigMax);
            queueLimitGiftSmallMax = queue.optInt("gift_small_max", queueLimitGiftSmallMax);
            queueLimitPayBarrageMax = queue.optInt("pay_barrage_max", queueLimitPayBarrageMax);
        }
        enableGraffitiGift = json.optInt("enable_graffiti_gift") == 1;
        giftPanelErrorSwitch = json.optInt("gift_panel_error_switch") == 1;
        isNewGiftTDouStrategy = json.optInt("new_gift_tdou_strategy") == 1;
    }

    /**
     * The open-live settings (from the bitrate answer).
     */
    public void parseOpenLiveJson(JSONObject json) {
        if (json == null) {
            return;
        }
        isUseFaceStyle = json.optInt("use_face_style") == 1;
    }
}

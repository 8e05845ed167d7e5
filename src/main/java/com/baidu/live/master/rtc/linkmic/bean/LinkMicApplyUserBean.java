/*
 * Holds one entry of the link-mic apply list and converts it to and from a flat JSON string. The
 * constructor tags the row as COMMON_ITEM. parse fills fields from JSON keys, and toJsonString
 * writes the keys parse reads, so its output can be fed back to parse to rebuild the entry.
 * hasPay, ismAnonymous and getDisplayName read the parsed fields to decide how the row is shown.
 */
package com.baidu.live.master.rtc.linkmic.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连麦申请列表item
 */
public class LinkMicApplyUserBean extends LinkMicApplyBaseBean {

    /**
     * Value of mPayStatus that hasPay treats as paid; any other value, including the default 0,
     * counts as unpaid.
     */
    public static final int AUDIO_CHAT_HAS_PAY = 1;

    public String mUk;
    public long mImUK;
    public long mUserId;
    public String mNickName;
    public String mHeadText;
    public String text_after;
    public String mIncome;
    /**
     * 付款状态
     */
    public int mPayStatus = 0;
    /**
     * 金额
     */
    public int mPayMoney;
    /**
     * 订单金额
     */
    public int mPayDuValue;
    /**
     * 在连麦的第几位
     */
    public int mIndexChat;
    public String mPortraitPath;
    public String mUserName;
    /**
     * 等待的时间
     */
    public String mAwaitDuration;
    /**
     * 支付订单号
     */
    public String mpayOrderId;
    public int mConnectStatus;

    // 登录信息
    public long mAppId;
    public String mCuid;
    public String mAppVersion;

    // 匿名信息
    public boolean mAnonymous;
    public int mAnonymity;
    public String mAnonymityName;
    public String mConnectTime;
    public String mOrderTime;
    public int mDuration;
    public String mRtcType;

    public LinkMicApplyUserBean() {
        super.style = LinkMicStyle.COMMON_ITEM.value();
    }

    /**
     * An empty or null msg leaves every field as it was. Text that is not a JSON object fails in
     * the JSONObject constructor and is swallowed by the catch, so no field changes then either.
     * Missing keys fall back to the org.json defaults: empty string, 0 or false. mHeadText and
     * text_after are never read here.
     */
    public void parse(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(msg);
            this.mUk = jsonObject.optString("uk");
            this.mImUK = jsonObject.optLong("bim_uk");
            this.mUserId = jsonObject.optLong("user_id");
            this.mNickName = jsonObject.optString("nickname");
            this.mPayStatus = jsonObject.optInt("pay");
            this.mPayMoney = jsonObject.optInt("pay_money");
            this.mAwaitDuration = jsonObject.optString("await_duration");
            this.mpayOrderId = jsonObject.optString("pay_order_id");
            this.mIndexChat = jsonObject.optInt("index");
            // The avatar lives in a nested portrait object under image_33; without that object
            // mPortraitPath keeps its prior value.
            JSONObject portraitJson = jsonObject.optJSONObject("portrait");
            if (portraitJson != null) {
                this.mPortraitPath = portraitJson.optString("image_33");
            }
            this.mUserName = jsonObject.optString("user_name");
            this.mConnectStatus = jsonObject.optInt("connect_status");

            this.mAppId = jsonObject.optLong("appid");
            this.mCuid = jsonObject.optString("cuid");
            this.mAppVersion = jsonObject.optString("subapp_version");
            this.mAnonymous = jsonObject.optBoolean("anonymous");

            this.mPayDuValue = jsonObject.optInt("pay_du_value");
            this.mDuration = jsonObject.optInt("duration");

            this.mConnectTime = jsonObject.optString("connect_time");
            this.mOrderTime = jsonObject.optString("order_time");
            this.mIncome = jsonObject.optString("income");

            this.mAnonymity = jsonObject.optInt("anonymity");
            this.mAnonymityName = jsonObject.optString("anonymity_name");

            this.mRtcType = jsonObject.optString("rtc_type");
        } catch (JSONException e) {
        }
    }

    /**
     * JSONObject.put does not keep a key whose value is null, so null string fields are left out
     * and parsing the output back gives empty strings for them. mHeadText and text_after are not
     * written.
     */
    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("uk", mUk);
            object.put("bim_uk", mImUK);
            object.put("user_id", mUserId);
            object.put("nickname", mNickName);
            object.put("pay", mPayStatus);
            object.put("pay_money", mPayMoney);
            object.put("await_duration", mAwaitDuration);
            object.put("pay_order_id", mpayOrderId);
            object.put("index", mIndexChat);
            object.put("user_name", mUserName);
            object.put("connect_status", mConnectStatus);

            object.put("appid", mAppId);
            object.put("cuid", mCuid);

            // portrait is written only when a path exists, in the nested image_33 shape that parse
            // expects.
            if (!TextUtils.isEmpty(mPortraitPath)) {
                JSONObject portraitJson = new JSONObject();
                portraitJson.put("image_33", mPortraitPath);
                object.put("portrait", portraitJson);
            }

            object.put("subapp_version", mAppVersion);

            object.put("pay_du_value", mPayDuValue);
            object.put("duration", mDuration);

            object.put("connect_time", mConnectTime);
            object.put("order_time", mOrderTime);
            object.put("income", mIncome);

            object.put("anonymous", mAnonymous);
            object.put("anonymity", mAnonymity);
            object.put("anonymity_name", mAnonymityName);
            object.put("rtc_type", mRtcType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    // 是否已经付款
    public boolean hasPay() {
        return mPayStatus == AUDIO_CHAT_HAS_PAY;
    }

    /**
     * Either flag marks the user anonymous; mAnonymity counts only when it equals 1.
     */
    public boolean ismAnonymous() {
        return mAnonymity == 1 || mAnonymous;
    }

    /**
     * Picks the name in priority order: mAnonymity 1 gives mAnonymityName; otherwise mAnonymous
     * gives mUserName; otherwise a non-empty mNickName, falling back to mUserName. For example
     * mAnonymity 0, mAnonymous true, nickname "A" and user name "B" yield "B".
     */
    public String getDisplayName() {
        if (mAnonymity == 1 || mAnonymous) {
            if (mAnonymity == 1) {
                return mAnonymityName;
            } else {
                return mUserName;
            }
        }
        if (!TextUtils.isEmpty(mNickName)) {
            return mNickName;
        }
        return mUserName;
    }

}

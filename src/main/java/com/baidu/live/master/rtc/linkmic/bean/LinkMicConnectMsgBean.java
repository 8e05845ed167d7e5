/*
 * Parses link-mic server push messages into beans and turns an apply message into a
 * LinkMicApplyUserBean for the apply list. parseJsonString parses a JSON array string and hands it
 * to parseJSONArray, which builds each element with parseMsg. parseJSONArrayWithFilter does the
 * same but keeps only unexpired messages for one room. parseMsg expects a wrapper holding
 * service_info, while parseMsgBean takes the service_info-level object itself. parseToConnectMsg
 * then copies the fields the list needs and marks the user as waiting.
 */
package com.baidu.live.master.rtc.linkmic.bean;

import android.text.TextUtils;

import com.baidu.android.imsdk.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连麦场景中服务消息解析类
 */

public class LinkMicConnectMsgBean {

    public static final String CONNECT_APPLAY = "connect_apply";
    public static final String CONNECT_PAY = "connect_pay";
    public static final String SIGNAL_COMMON = "signal_common";
    public static final String CONNECT_CANCLE = "connect_cancel";
    public static final String CONSULT_CANCEL = "consult_cancel";

    public long room_id;
    /**
     * Expiry in seconds since the epoch; parseJSONArrayWithFilter drops the message once the
     * current second reaches it.
     */
    public long expire;
    public String content_type;
    public String apply_user_name;
    public String nickNameIM;
    public String text_before;

    public String text_after;
    /**
     * 排队人数 等待人数
     */
    public int num;
    public int isPop;

    public String mDetailContent;
    public long mImUK;
    public String mUk;
    public long user_id;
    public long mAppId;
    public String mCuid;
    public String mAppVersion;
    public int mAnonymity = 0;
    public String mAnonymityName;
    public int mPayStatus = 0;
    public int mPayMoney;
    public int mDuration;
    public int mPayDuValue;
    public String mPortraitPath;
    public int order_type;
    public int canecl_type;
    public String mRtcType;

    /**
     * Returns null for an empty string, an empty array or text that is not a JSON array.
     */
    public static List<LinkMicConnectMsgBean> parseJsonString(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        JSONArray array;
        List<LinkMicConnectMsgBean> msgList = null;
        try {
            array = new JSONArray(jsonStr);
            if (array.length() <= 0) {
                return null;
            }
            msgList = parseJSONArray(array);
        } catch (JSONException e) {
        }

        return msgList;

    }

    /**
     * Elements that parseMsg rejects are added as null, so callers may see null entries. An
     * element that is not a JSON object throws, which ends the loop and returns what was collected
     * so far.
     */
    public static List<LinkMicConnectMsgBean> parseJSONArray(JSONArray arr) {
        if (arr == null || arr.length() <= 0) {
            return null;
        }

        List<LinkMicConnectMsgBean> msgList = null;
        try {
            for (int i = 0; i < arr.length(); i++) {
                LinkMicConnectMsgBean msg = parseMsg(arr.getJSONObject(i));
                if (msgList == null) {
                    msgList = new ArrayList<>();
                }
                msgList.add(msg);
            }
        } catch (JSONException e) {
        }
        return msgList;
    }

    /**
     * 只保留属于指定直播间且未过期的消息
     */
    public static List<LinkMicConnectMsgBean> parseJSONArrayWithFilter(JSONArray arr, String roomId) {
        if (arr == null || arr.length() <= 0 || TextUtils.isEmpty(roomId)) {
            return null;
        }

        List<LinkMicConnectMsgBean> msgList = null;
        try {
            for (int i = 0; i < arr.length(); i++) {
                LinkMicConnectMsgBean msg = parseMsg(arr.getJSONObject(i));

                if (msg != null) {
                    // The list is created on the first parsed message even if that message is then
                    // filtered out, so the result is an empty list rather than null when every
                    // parsed message is dropped.
                    if (msgList == null) {
                        msgList = new ArrayList<>();
                    }

                    // Seconds, to match expire; read again for each element.
                    long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;

                    // Room ids match as decimal strings, so "0123" never matches room_id 123, and
                    // a message with no room_id (read as 0) matches only "0". With expire 1000, a
                    // message is kept at second 999 and dropped at second 1000.
                    if (roomId.equals(String.valueOf(msg.room_id)) && nowTime < msg.expire) {
                        msgList.add(msg);
                    }
                }
            }
        } catch (JSONException e) {
        }
        return msgList;
    }

    /**
     * Returns null when obj, its service_info object or the nested content object is missing. uk
     * comes from the outer wrapper and the other message fields from content. canecl_type and
     * order_type are not read here. portrait is a plain string, not the nested image_33 object
     * used by LinkMicApplyUserBean.
     */
    public static LinkMicConnectMsgBean parseMsg(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        JSONObject object = obj.optJSONObject("service_info");
        if (object == null) {
            return null;
        }

        LinkMicConnectMsgBean msg = new LinkMicConnectMsgBean();

        msg.room_id = object.optLong("room_id");
        msg.expire = object.optLong("expire");

        JSONObject contentObject = object.optJSONObject("content");
        if (contentObject == null) {
            return null;
        }

        msg.content_type = contentObject.optString("content_type");
        msg.apply_user_name = contentObject.optString("apply_user_name");
        msg.nickNameIM = contentObject.optString("nickname");
        msg.user_id = contentObject.optLong("user_id");
        msg.text_before = contentObject.optString("text_before");
        msg.text_after = contentObject.optString("text_after");
        msg.num = contentObject.optInt("num");
        msg.isPop = contentObject.optInt("is_pop");
        msg.mAppId = contentObject.optLong("appid");
        msg.mCuid = contentObject.optString("cuid");
        msg.mUk = obj.optString("uk");
        msg.mImUK = contentObject.optLong("bim_uk");
        msg.mAppVersion = contentObject.optString("subapp_version");
        msg.mAnonymity = contentObject.optInt("anonymity");
        msg.mAnonymityName = contentObject.optString("anonymity_name");
        msg.mPayStatus = contentObject.optInt("pay");
        msg.mPayMoney = contentObject.optInt("pay_money");
        msg.mPayDuValue = contentObject.optInt("pay_du_value");
        msg.mDuration = contentObject.optInt("duration");
        msg.mPortraitPath = contentObject.optString("portrait");
        msg.mRtcType = contentObject.optString("rtc_type");
        msg.mDetailContent = contentObject.optString("content");
        return msg;
    }

    /**
     * Reads the same fields as parseMsg, plus canecl_type and order_type, from an object that
     * already is the service_info level, so mUk stays null.
     */
    public static LinkMicConnectMsgBean parseMsgBean(JSONObject msgJson) {

        if (msgJson == null) {
            return null;
        }
        LinkMicConnectMsgBean bean = new LinkMicConnectMsgBean();
        bean.room_id = msgJson.optLong("room_id");
        bean.expire = msgJson.optLong("expire");

        JSONObject obj = msgJson.optJSONObject("content");
        if (obj == null) {
            return null;
        }
        bean.content_type = obj.optString("content_type");
        bean.apply_user_name = obj.optString("apply_user_name");
        bean.nickNameIM = obj.optString("nickname");
        bean.user_id = obj.optLong("user_id");
        bean.text_before = obj.optString("text_before");
        bean.text_after = obj.optString("text_after");
        bean.num = obj.optInt("num");
        bean.isPop = obj.optInt("is_pop");
        bean.mAppId = obj.optLong("appid");
        bean.mCuid = obj.optString("cuid");
        bean.mImUK = obj.optLong("bim_uk");
        bean.mAppVersion = obj.optString("subapp_version");
        bean.mAnonymity = obj.optInt("anonymity");
        bean.mAnonymityName = obj.optString("anonymity_name");
        bean.mPayStatus = obj.optInt("pay");
        bean.mPayMoney = obj.optInt("pay_money");
        bean.mPayDuValue = obj.optInt("pay_du_value");
        bean.mDuration = obj.optInt("duration");
        bean.mPortraitPath = obj.optString("portrait");
        bean.canecl_type = obj.optInt("canecl_type");
        bean.order_type = obj.optInt("order_type");
        bean.mRtcType = obj.optString("rtc_type");
        bean.mDetailContent = obj.optString("content");
        return bean;
    }

    /**
     * mUk is rebuilt from user_id through Utility.transBDUID rather than copied from bean.mUk, and
     * apply_user_name fills both mNickName and mUserName. mAnonymous is not set, so getDisplayName
     * relies on mAnonymity alone for these entries. Every converted entry starts in APPLY_WAITING
     * (2).
     */
    public static LinkMicApplyUserBean parseToConnectMsg(LinkMicConnectMsgBean bean) {
        if (bean == null) {
            return null;
        }
        LinkMicApplyUserBean msg = new LinkMicApplyUserBean();
        msg.mImUK = bean.mImUK;
        msg.mUserId = bean.user_id;
        msg.mUk = Utility.transBDUID(String.valueOf(msg.mUserId));
        msg.mNickName = bean.apply_user_name;
        msg.mPayStatus = bean.mPayStatus;
        msg.mPayMoney = bean.mPayMoney;
        msg.mPortraitPath = bean.mPortraitPath;
        msg.mUserName = bean.apply_user_name;

        msg.mAppId = bean.mAppId;
        msg.mCuid = bean.mCuid;
        msg.mAppVersion = bean.mAppVersion;

        msg.mPayDuValue = bean.mPayDuValue;
        msg.mDuration = bean.mDuration;
        msg.text_after = bean.text_after;

        msg.mAnonymity = bean.mAnonymity;
        msg.mAnonymityName = bean.mAnonymityName;
        msg.mConnectStatus = LinkMicUserStatus.APPLY_WAITING.value();
        msg.mRtcType = bean.mRtcType;

        return msg;
    }
}

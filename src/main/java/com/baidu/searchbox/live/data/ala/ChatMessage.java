package com.baidu.searchbox.live.data.ala;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of the live show's chat channel (type 24 a gift, 13 a notice, 27 a failed gift, ...):
 * its id, sender, kind, text (the content JSON of a gift message, also parsed as objContent), when
 * it was made, and the gift it is about.
 */
public class ChatMessage {
    private long msgId;
    private long userId;
    private int msgType;
    private String content;
    private Object objContent;
    private long bornTime;
    private ALAUserData userInfo;
    public GiftInfo giftInfo;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    /**
     * The text; a JSON text is also kept parsed as objContent.
     */
    public void setContent(String content) {
        this.content = content;
        try {
            objContent = content != null && content.startsWith("{") ? new JSONObject(content) : content;
        } catch (JSONException e) {
            objContent = content;
        }
    }

    public Object getObjContent() {
        return objContent;
    }

    public long getBornTime() {
        return bornTime;
    }

    public void setBornTime(long bornTime) {
        this.bornTime = bornTime;
    }

    public ALAUserData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ALAUserData userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The message as the chat channel sends it.
     */
    public JSONObject toJsonObjectNew() {
        JSONObject json = new JSONObject();
        try {
            json.put("msg_id", msgId);
            json.put("user_id", userId);
            json.put("msg_type", msgType);
            json.put("content", content);
            json.put("born_time", bornTime);
            if (userInfo != null) {
                json.put("user_info", userInfo.toJsonObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The gift a message is about: which gift, how many, its multiplier and charm value, whether it
     * was free and is to be shown, who it was given to, and an activity text shown with it.
     */
    public static class GiftInfo {
        public String giftId;
        public String giftName;
        public String giftUrl;
        public String giftCount;
        public double giftRate;
        public long charmValue;
        public boolean isFree;
        public boolean isShow;
        public String benefitUserid;
        public String benefitUsername;
        public String activityText;
        /** The wish a wishing-barrage gift carries, and the page its pray icon opens. */
        public String wishMsg;
        public String jumpUri;
        /** "1": the line names the gift's receiver. */
        public String showImType;
    }
}

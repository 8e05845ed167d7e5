package com.baidu.searchbox.live.data.ala;

import android.text.TextUtils;

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the live show's messages that come through the IM service (service type 10024: the service
 * info's "content" is the show message, with the sender's id, name and avatar beside it) into chat
 * messages, and reads the gift a gift message (type 24) is about from its content JSON.
 */
public final class TbBBAChatMessage {

    private static final int MSG_TYPE_GIFT = 24;

    private TbBBAChatMessage() {
    }

    /**
     * Sets the message's extObj to the chat message its service info carries; nothing when the
     * service info isn't one.
     */
    public static void transServiceInfoNew(LiveMessageBean bean) {
        ALAGroupChatMessage message = parse(bean);
        if (message != null) {
            bean.extObj = message;
        }
    }

    /**
     * The show messages the IM message carries, null when it carries none.
     */
    public static List<ChatMessage> translateToAlaChatMessage(LiveMessageBean bean) {
        ALAGroupChatMessage message = parse(bean);
        if (message == null) {
            return null;
        }
        List<ChatMessage> list = new ArrayList<>();
        list.add(message);
        return list;
    }

    /**
     * The gift of a gift message, read from its content JSON; null for another kind of message or
     * content that isn't JSON.
     */
    public static ChatMessage.GiftInfo getGiftInfo(ChatMessage message) {
        if (message == null || message.getMsgType() != MSG_TYPE_GIFT || !(message.getObjContent() instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) message.getObjContent();
        ChatMessage.GiftInfo info = new ChatMessage.GiftInfo();
        info.giftId = json.optString("gift_id");
        info.giftName = json.optString("gift_name");
        info.giftUrl = json.optString("gift_url");
        info.giftCount = json.optString("gift_count");
        info.giftRate = json.optDouble("gift_rate", 0);
        info.charmValue = json.optLong("charm_value");
        info.isFree = json.optInt("is_free") == 1;
        info.benefitUserid = json.optString("benefit_userid");
        info.benefitUsername = json.optString("benefit_username");
        info.activityText = json.optString("activity_text");
        info.wishMsg = json.optString("wish_msg");
        info.jumpUri = json.optString("jump_uri");
        info.showImType = json.optString("show_im_type");
        info.isShow = !TextUtils.isEmpty(info.giftId) && !TextUtils.isEmpty(info.giftName);
        return info;
    }

    private static ALAGroupChatMessage parse(LiveMessageBean bean) {
        if (bean == null || bean.data == null || TextUtils.isEmpty(bean.data.serviceInfo)) {
            return null;
        }
        try {
            JSONObject info = new JSONObject(bean.data.serviceInfo);
            Object content = info.opt("content");
            JSONObject msgJson = content instanceof JSONObject ? (JSONObject) content
                    : content instanceof String ? new JSONObject((String) content) : null;
            if (msgJson == null) {
                return null;
            }
            ALAGroupChatMessage message = new ALAGroupChatMessage();
            message.setMsgId(info.optLong("msg_id", msgJson.optLong("msg_id")));
            message.setMsgType(info.optInt("msg_type", msgJson.optInt("msg_type")));
            message.setUserId(info.optLong("user_id", msgJson.optLong("user_id")));
            message.setBornTime(msgJson.optLong("born_time"));
            message.setContent(msgJson.optString("content"));
            ALAUserData user = new ALAUserData();
            user.parserJson(msgJson.optJSONObject("user_info"));
            if (TextUtils.isEmpty(user.userId)) {
                user.userId = info.optString("user_id");
            }
            if (TextUtils.isEmpty(user.name_show)) {
                user.name_show = info.optString("user_name");
            }
            if (TextUtils.isEmpty(user.portrait)) {
                user.portrait = info.optString("portrait");
            }
            message.setUserInfo(user);
            message.giftInfo = getGiftInfo(message);
            return message;
        } catch (JSONException e) {
            return null;
        }
    }
}

/*
 * Turns a room message into the IM text message a cast sends, with the bean's JSON as its content.
 * For an outgoing LiveSendMessage it also sets type, room and text and adds the attached media and
 * the user it answers; a given account replaces the sender fields.
 */
package com.baidu.searchbox.live.impl.imx.parser;

import android.content.Context;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.searchbox.live.api.imx.mode.AccountInfo;
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean;
import com.baidu.searchbox.live.api.imx.mode.LiveSendMessage;

import org.json.JSONObject;

public final class LiveMessageUtil {

    private LiveMessageUtil() {
    }

    /**
     * The message as an IM text message whose content is the cast's JSON: a chat message (type 0) from
     * the given sender, with its text, the image or audio it carries and the message it answers.
     */
    public static ChatMsg trans2ChatMsg(LiveMessageBean content, AccountInfo accountInfo, Context context) {
        // bean and content are the same object, so the fields set below also change the caller's
        // message.
        LiveMessageBean bean = content;
        if (content instanceof LiveSendMessage) {
            LiveSendMessage send = (LiveSendMessage) content;
            bean.type = "0";
            bean.roomId = send.room_id;
            bean.content = send.msg;
        }
        // The default parser passes a null account, so the sender fields stay as the bean already
        // holds them.
        if (accountInfo != null) {
            bean.uid = accountInfo.getUid();
            bean.name = accountInfo.getName();
            bean.portrait = accountInfo.getPortrait();
        }
        // The JSON is taken only after all field changes above; the extras below go into this JSON
        // alone, not into the bean.
        JSONObject json = bean.toJSON();
        try {
            // A failed put leaves the base JSON as built, without the remaining extras.
            if (content instanceof LiveSendMessage) {
                LiveSendMessage send = (LiveSendMessage) content;
                if (send.iaMsg != null) {
                    json.put("ia_msg", new JSONObject().put("type", send.iaMsg.type)
                            .putOpt("url", send.iaMsg.url).put("duration", send.iaMsg.duration));
                }
                if (send.liveMessageBean != null) {
                    json.put("at", new JSONObject().putOpt("uid", send.liveMessageBean.uid)
                            .putOpt("name", send.liveMessageBean.name));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The content is the JSON text, which LiveIMManager reads back into the JSONObject it
        // sends; the time is the local clock at conversion.
        TextMsg msg = new TextMsg();
        msg.setMsgContent(json.toString());
        msg.setMsgTime(System.currentTimeMillis());
        return msg;
    }
}

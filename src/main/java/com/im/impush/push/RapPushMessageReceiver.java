/*
 * Receives callbacks from the Baidu push SDK. Bind results are stored in PushSession. Pass-through
 * messages are rebroadcast to PushIntentDispatcher in this app. A click on a notification reads
 * the custom JSON and opens either a chat-detail scheme or the payload's url through SchemaUtil.
 * The other callbacks only log.
 */
package com.im.impush.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.im.impush.im.SchemaUtil;
import com.im.impush.push.manager.PushIntentDispatcher;

import common.utils.LogUtils2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RapPushMessageReceiver extends PushMessageReceiver {
    public static final String PUSH = "push";
    public static final String SOURCE = "launchChannel";
    /**
     * Joined with PUSH this gives "&launchChannel=push", the query part added to schemes opened
     * from a push.
     */
    public static final String SYMBOL_SOURCE_PUSH = ("&" + SOURCE + "=");

    @Override // com.baidu.android.pushservice.PushMessageReceiver
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        LogUtils2.d("RapPushMessageReceiver", "onBind: errorCode=" + errorCode + ", appid=" + appid + ", userId=" + userId + ", channelId=" + channelId + ", requestId=" + requestId);
        // The channel, user and app ids from the bind are stored in the shared session for later
        // use; the null check skips this if no session is available.
        PushSession session = PushSession.getInstance();
        if (session != null) {
            session.channelId = channelId;
            session.userId = userId;
            session.appId = appid;
        }
        // Read only for the two log lines below, to show whether a vendor proxy is in use and
        // whether push is on.
        int bindType = PushManager.getBindType(context);
        boolean pushEnabled = PushManager.isPushEnabled(context);
        LogUtils2.d("RapPushMessageReceiver", "当前是否是代理模式:" + bindType);
        LogUtils2.d("RapPushMessageReceiver", "push服务是否开启:" + pushEnabled);
    }

    @Override // com.baidu.android.pushservice.PushMessageReceiver
    public void onUnbind(Context context, int errorCode, String requestId) {
        LogUtils2.d("RapPushMessageReceiver", "Unbind: errorCode=" + errorCode + ", requestId=" + requestId);
    }

    @Override // com.baidu.android.pushservice.PushMessageReceiver
    public void onMessage(Context context, String message, String customContentString, int id) {
        try {
            LogUtils2.d("RapPushMessageReceiver", "onMessage: " + message + ",customContentString:" + customContentString);
            // setClassName makes the broadcast explicit, so only PushIntentDispatcher in this
            // package receives it, with the raw message in the "message" extra.
            Intent intent = new Intent("com.baidu.im.impushdemo.action.common.PUSH_MESSAGE");
            intent.setClassName(context.getPackageName(), PushIntentDispatcher.class.getName());
            intent.putExtra("message", message);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.baidu.android.pushservice.PushMessageReceiver
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        LogUtils2.d("RapPushMessageReceiver", "onNotificationClicked,title:" + title + ",description:" + description + ",customContentString:" + customContentString);
        try {
            // Malformed custom content throws JSONException, which is logged below, and nothing is
            // opened.
            JSONObject customJson = new JSONObject(customContentString);
            String schema = customJson.optString("url");
            LogUtils2.d("RapPushMessageReceiver", "schema:" + schema);
            // jump_type "0" takes the chat route and always returns here; a chat is opened only
            // when chat_type is also "0", so other chat types open nothing.
            if (TextUtils.equals("0", customJson.optString("jump_type"))) {
                String from = customJson.optString("from");
                String from_shoubai_uk = customJson.optString("from_shoubai_uk");
                String chat_type = customJson.optString("chat_type");
                String to = customJson.optString("to");
                if (TextUtils.equals(chat_type, "0")) {
                    JSONObject extraData = new JSONObject();
                    extraData.put("uk", from_shoubai_uk);
                    String h = "bdhiphop://chat/detail?params=" + extraData.toString() + SYMBOL_SOURCE_PUSH + PUSH;
                    SchemaUtil.openSchemeWithFlag(context, h, true);
                }
                return;
            }
            // Any other jump_type opens the payload's url with the launch channel appended;
            // optString returns "" when "url" is missing.
            SchemaUtil.openSchemeWithFlag(context, SchemaUtil.appendLaunchChannel(schema), true);
        } catch (JSONException ex) {
            LogUtils2.e("RapPushMessageReceiver", ex.toString());
        }
    }

    @Override // com.baidu.android.pushservice.PushMessageReceiver
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        LogUtils2.d("RapPushMessageReceiver", "onNotificationArrived,title:" + title + ",description:" + description + ",customContentString:" + customContentString);
    }

    @Override // com.baidu.android.pushservice.PushMessageReceiver
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        LogUtils2.d("RapPushMessageReceiver", "onSetTags: errorCode=" + errorCode + "  successTags = " + sucessTags + "  failTags= " + failTags + ", requestId=" + requestId);
    }

    @Override // com.baidu.android.pushservice.PushMessageReceiver
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        LogUtils2.d("RapPushMessageReceiver", "onSetTags: errorCode=" + errorCode + ", successTags = " + sucessTags + ", failTags= " + failTags + ", requestId=" + requestId);
    }

    @Override // com.baidu.android.pushservice.PushMessageReceiver
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        LogUtils2.d("RapPushMessageReceiver", "onSetTags: errorCode=" + errorCode + ",tags = " + tags + ",requestId=" + requestId);
    }
}

/*
 * Receives push broadcasts, parses the JSON in the "message" extra, and turns scene-type payloads
 * into system notifications through PushNotifier. onReceive keeps the context in a field, checks
 * the action and hands the intent to dispatchPushMessage. That method reads the required envelope
 * fields and routes by type to handleData, which builds a NotificationInfo and drops it once its
 * expiry has passed. showNotification then either shows it at once or first loads the icon URL
 * through ImageFetcher and shows it from the callback. Because the callback reads the stored
 * context later, it uses the context of the most recent broadcast.
 */
package com.im.impush.push.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.im.impush.push.support.ImageFetcher;

import common.utils.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class PushIntentDispatcher extends BroadcastReceiver {

    private static final String TAG = "PushIntentDispatcher";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before the null check because showNotification and the asynchronous image
        // callback read this field, not the parameter.
        mContext = context;
        if (intent == null) {
            return;
        }
        LogUtils2.d(TAG, "intent:" + intent);
        // A broadcast with any other action is logged and ignored.
        if (TextUtils.equals(intent.getAction(), ACTION_PUSH_MESSAGE)) {
            dispatchPushMessage(intent);
        }
    }

    public static final String DATA = "data";
    public static final String TYPE = "type";
    public static final int TYPE_TASK = 1;
    public static final int TYPE_SCENE = 2;
    public static final int TYPE_CARD = 3;
    public static final String TIME = "time";
    public static final String BODY = "body";
    public static final String MSG_ID = "msg_id";
    public static final String GROUP_ID = "group_id";
    /**
     * Set on each onReceive and read by showNotification, including from the ImageFetcher callback
     * after onReceive has returned.
     */
    private Context mContext;
    public static final String CLASSID = "classid";
    public static final String CONTENT = "content";
    public static final String ACTION_PUSH_MESSAGE = "com.baidu.im.impushdemo.action.common.PUSH_MESSAGE";
    public static final String EXTRA_PUSH_MESSAGE = "message";
    /**
     * Expects {"data":{"type":..,"time":..,"body":{"msg_id":..,"group_id":..}}}. Each of data,
     * type, time, body, msg_id and group_id is required, so a missing or mistyped one throws
     * JSONException and the message is only logged. A null or empty extra does nothing.
     */
    private void dispatchPushMessage(Intent intent) {
        String message = intent.getStringExtra(EXTRA_PUSH_MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            LogUtils2.d(TAG, "message:" + message);
            try {
                JSONObject jsonMessage = new JSONObject(message);
                JSONObject jsonData = jsonMessage.getJSONObject(DATA);
                int type = jsonData.getInt(TYPE);
                long time = jsonData.getLong(TIME);
                JSONObject body = jsonData.getJSONObject(BODY);
                String msgId = body.getString(MSG_ID);
                int groupId = body.getInt(GROUP_ID);
                // Optional and 0 when absent; passed on as the notification channel id.
                int classid = body.optInt(CLASSID,0);

                // Only TYPE_SCENE produces a notification; task, card and unknown types are parsed
                // and then dropped.
                switch (type) {
                    case TYPE_SCENE:
                        handleData(msgId, groupId, jsonData, time, type,classid);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                Log.d("PushIntentDispatcher","Does not supported push messge：" +message);
            }
        }
    }

    /**
     * An empty msgId returns early, since PushNotifier later derives the notification id, request
     * code and group from it.
     */
    private void handleData(String msgId, int groupId, JSONObject data, long time, int type, int channelId) {

        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        LogUtils2.d(TAG,  "data:" + data);
        try {
            Long.parseLong(msgId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        PushNotifier.NotificationInfo info = buildNotificationInfo(msgId, groupId, data, time, type, channelId);
        // Both sides are in milliseconds; an info whose expiry is not strictly after now is
        // dropped without being shown.
        boolean valid = info.getExpire() > System.currentTimeMillis();
        if (valid) {
            showNotification(info);
        }
    }

    /**
     * Optional display fields are copied from the data object, so a missing string becomes empty
     * and a missing number 0; the message type is 0 and the level is NOTIFY_LEVEL. expire and time
     * are summed before scaling by 1000. For example, time 1700000000 with expire 3600 gives
     * 1700003600000 ms. With no expire the notification expires at time itself. bottom_time is
     * likewise scaled from seconds to ms.
     */
    private PushNotifier.NotificationInfo buildNotificationInfo(String msgId, int groupId, JSONObject data, long time, int type, int channelId) {
        PushNotifier.NotificationInfo notificationInfo = new PushNotifier.NotificationInfo(msgId, groupId, 0, type)
                .setTitle(data.optString("title"))
                .setDescription(data.optString("description"))
                .setIcon(data.optString("icon"))
                .setCateId(data.optInt("cate_id", 0))
                .setLevel(PushNotifier.NOTIFY_LEVEL)
                .setExpire((data.optLong("expire") + time) * 1000)
                .setUrlAndSubType(data.optString("url"), data.optInt("scene_type"))
                .setO2o(data.optInt("o2o"))
                .setFlag(data.optInt("fg"))
                .setScheme(data.optString("schema"))
                .setMinVersion(data.optString("minv"))
                .setId(data.optString("pdt"))
                .setOpenType(data.optInt("opentype"))
                .setChannelId(channelId)
                .setAppImgUrl(data.optString("app_img"))
                .setTplId(data.optInt("banner_tpl_id"))
                .setImgUrl(data.optString("banner_img"))
                .setPScheme(data.optString("pschema"))
                .setBottomNotificationShowTime(data.optInt("bottom_time") * 1000);

        String title = notificationInfo.getTitle();
        String content = notificationInfo.getDescription();
        // The ticker is title and description on two lines. It is set only when both are
        // non-empty; otherwise it stays null.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            notificationInfo.setTicker(title + System.getProperty("line.separator", "\n") + content);
        }
        return notificationInfo;
    }

    private void showNotification(final PushNotifier.NotificationInfo info) {
        if (mContext == null || info == null) {
            return;
        }
        // With an icon URL, the loaded bitmap is passed as show's image argument, not its icon
        // argument, so it becomes the cropped large icon and possibly the big picture. If the load
        // fails, only an error is logged and nothing is shown.
        if (TextUtils.isEmpty(info.getIcon())) {
            PushNotifier.getInstance().show(mContext, info, null, null);
        } else {
            ImageFetcher.of(mContext)
                    .setSource(info.getIcon())
                    .load(new ImageFetcher.ImageCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Uri uri, Bitmap result) {
                            PushNotifier.getInstance().show(mContext, info, null, result);
                        }

                        @Override
                        public void onFailure(Uri uri, Throwable error) {
                            LogUtils2.e(TAG, "通知栏下载图片失败：" + error);
                        }
                    });
        }
    }
}

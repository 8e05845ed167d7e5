/* Stand-in for the push SDK (an outside SDK that no registry serves): the push channel of this device. startWork binds the app to the channel
 * (a user id and a channel id kept in the app's preferences) and tells the app's receiver by a broadcast to its
 * package; the stand-in has no phone-maker channels, so the proxies are only recorded. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.android.pushservice.frequency.UploadDataListener;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "push_standin";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences p = prefs(context);
        String userId = p.getString("user_id", null);
        String channelId = p.getString("channel_id", null);
        if (userId == null || channelId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            channelId = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        }
        p.edit().putString("api_key", apiKey).putString("user_id", userId).putString("channel_id", channelId)
                .putBoolean("enabled", true).apply();
        Intent intent = new Intent(PushMessageReceiver.ACTION_BIND).setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
        intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, userId);
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        context.sendBroadcast(intent);
    }

    public static void reStartWork(Context context) {
        startWork(context, 0, prefs(context).getString("api_key", ""));
    }

    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean("enabled", false);
    }

    /**
     * 0: the push SDK's own channel (the only one the stand-in has).
     */
    public static int getBindType(Context context) {
        return 0;
    }

    public static void enableHuaweiProxy(Context context, boolean enable) {
        prefs(context).edit().putBoolean("proxy_huawei", enable).apply();
    }

    public static void enableXiaomiProxy(Context context, boolean enable, String appId, String appKey) {
        prefs(context).edit().putBoolean("proxy_xiaomi", enable).apply();
    }

    public static void enableMeizuProxy(Context context, boolean enable, String appId, String appKey) {
        prefs(context).edit().putBoolean("proxy_meizu", enable).apply();
    }

    public static void enableOppoProxy(Context context, boolean enable, String appKey, String appSecret) {
        prefs(context).edit().putBoolean("proxy_oppo", enable).apply();
    }

    public static void enableVivoProxy(Context context, boolean enable) {
        prefs(context).edit().putBoolean("proxy_vivo", enable).apply();
    }

    public static void requestOppoNotification(Context context) {
    }

    public static void setPushBackStatus(Context context, boolean backPush) {
        prefs(context).edit().putBoolean("back_push", backPush).apply();
    }

    /**
     * Keeps the value the app ties to this channel under its key; answers 0 once kept.
     */
    public static void uploadBduss(Context context, int key, String value, UploadDataListener listener) {
        prefs(context).edit().putString("upload_" + key, value).apply();
        if (listener != null) {
            listener.onResult(0);
        }
    }
}

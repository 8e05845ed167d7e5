/*
 * Sets up notifications on Android 8.0 (API 26) and newer. Once per process it creates one
 * high-importance channel, "push_channel", and deletes four older channel ids. applyChannel calls
 * ensureChannels before pointing a builder at that channel, so the channel exists first. Below API
 * 26 every method leaves the system untouched.
 */
package com.im.impush.push.support;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannels {
    public static final String CHANNEL_ID_ATTENTION = "CHANNEL_ID_ATTENTION";
    public static final String CHANNEL_ID_NEWS = "CHANNEL_ID_NEWS";
    public static final String CHANNEL_ID_REACT = "CHANNEL_ID_REACT";
    public static final String CHANNEL_ID_WEATHER = "CHANNEL_ID_WEATHER";
    public static final String PUSH_CHANNEL = "push_channel";
    /**
     * Static flag, so channel setup runs at most once per process until the process restarts.
     */
    private static boolean channelsCreated = false;
    private static NotificationManager manager;

    public static void ensureChannels(Context context) {
        // Creation comes before the legacy deletes, and the flag is set only after both finish.
        if (Build.VERSION.SDK_INT >= 26 && !channelsCreated) {
            createPushChannel(context);
            deleteLegacyChannels(context);
            channelsCreated = true;
        }
    }

    @TargetApi(26)
    private static void createPushChannel(Context context) {
        // High importance lets push notifications pop up as heads-up; vibration and lights are
        // turned off for this channel.
        NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL, "推送", NotificationManager.IMPORTANCE_HIGH);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.enableVibration(false);
        channel.enableLights(false);
        getManager(context).createNotificationChannel(channel);
    }

    @TargetApi(26)
    private static void deleteLegacyChannels(Context context) {
        NotificationManager nm = getManager(context);
        nm.deleteNotificationChannel(CHANNEL_ID_ATTENTION);
        nm.deleteNotificationChannel(CHANNEL_ID_REACT);
        nm.deleteNotificationChannel(CHANNEL_ID_NEWS);
        nm.deleteNotificationChannel(CHANNEL_ID_WEATHER);
    }

    private static NotificationManager getManager(Context context) {
        if (manager == null) {
            // Caches the manager from the application context, so no activity context is kept in
            // this static field.
            manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public static void applyChannel(Context context, Notification.Builder builder, int id) {
        ensureChannels(context);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(PUSH_CHANNEL);
            // Notifications are grouped under a key equal to the channel id.
            builder.setGroup("push_channel");
        }
    }
}

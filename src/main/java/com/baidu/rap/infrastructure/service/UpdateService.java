/*
 * Runs a client-update download as a started service and shows its progress in one custom
 * notification. The first start command that carries a ClientUpdateInfo shows the notification and
 * starts ClientUpdater's download on a new thread; once started is set, later commands do nothing.
 * A receiver registered in onCreate and removed in onDestroy keeps only this app's download
 * broadcasts. It updates the progress bar, and it stops the service when the download finishes, is
 * cancelled or fails, or when STATUS_FAIL arrives.
 */
package com.baidu.rap.infrastructure.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;

public class UpdateService extends Service {

    public static final String STATUS_CHANGE = "com.baidu.clientupdate.download.STATUS_CHANGE";
    public static final String PROGRESS_CHANGE = "com.baidu.clientupdate.download.PROGRESS_CHANGE";
    public static final String STATUS_FAIL = "com.baidu.clientupdate.RSA.STATUS_FAIL";
    /**
     * Extra keys read by startDownload2: the target path string and the serialized
     * ClientUpdateInfo.
     */
    public static final String INTENT_TARGET_PATH = "target_path";
    public static final String INTENT_CLIENT_INFO = "client_info";

    /**
     * Every notify and cancel uses this one id, so each update replaces the same notification.
     */
    public static final int NOTIFY_ID = 291;
    private NotificationManagerCompat notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    /**
     * Set only once an intent with update info arrives, so a start without info leaves it false
     * and a later start can still begin the download.
     */
    private boolean started;

    private ClientUpdateInfo updateInfo;
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Object extra = intent.getSerializableExtra("download");
            // Broadcasts without a Download object under the "download" extra are ignored.
            if (!(extra instanceof Download)) {
                return;
            }
            Download download = (Download) extra;
            // The source key must contain this app's package name, which drops broadcasts about
            // other apps' downloads.
            if (download.mSourceKey == null
                    || !download.mSourceKey.contains(getApplicationContext().getPackageName())) {
                return;
            }
            if (PROGRESS_CHANGE.equals(intent.getAction())) {
                // Progress is drawn against a maximum of 100, so a progress of 42 fills 42% of the
                // bar and appears in the title. Progress defaults to 0 when the extra is absent.
                int progress = intent.getIntExtra("progress", 0);
                remoteViews.setProgressBar(R.id.pgbProcess, 100, progress, false);
                remoteViews.setTextViewText(R.id.tvtitle, "正在下载 " + progress + "%");
                // The same notification object is re-posted after its RemoteViews are changed, so
                // the shown view picks up the new bar and title.
                notificationManager.notify(NOTIFY_ID, notification);
            } else if (STATUS_CHANGE.equals(intent.getAction())) {
                // Finish and cancel remove the notification. Failure keeps it, with a failure
                // title and auto-cancel set so that tapping it dismisses it.
                if (DownloadState.FINISH == download.getState()) {
                    notificationManager.cancel(NOTIFY_ID);
                    stopSelf();
                } else if (DownloadState.CANCEL == download.getState()) {
                    notificationManager.cancel(NOTIFY_ID);
                    stopSelf();
                } else if (DownloadState.FAILED == download.getState()) {
                    remoteViews.setTextViewText(R.id.tvtitle, "下载失败 ");
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(NOTIFY_ID, notification);
                    stopSelf();
                }

                stopForeground(true);
            } else if (STATUS_FAIL.equals(intent.getAction())) {
                // Shows a long toast and stops the service. The progress notification is not
                // cancelled on this path.
                ToastUtil2.showToastMessage("安装包存在被劫持风险，已删除", Toast.LENGTH_LONG);
                stopSelf();
                stopForeground(true);
            }
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerDownloadReceiver();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A repeat start returns the base result without touching the running download.
        if (started) {
            return super.onStartCommand(intent, flags, startId);
        }

        startDownload2(intent);

        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void startDownload2(Intent intent) {
        if (intent == null) {
            return;
        }
        // startDownload2 returns before setting started when the intent is null or has no update
        // info.
        updateInfo = (ClientUpdateInfo) intent.getSerializableExtra(INTENT_CLIENT_INFO);
        final String targetPath = intent.getStringExtra(INTENT_TARGET_PATH);
        if (updateInfo == null) return;

        started = true;

        showNotification();
        // The download call runs off the main thread. The thread is not kept, and nothing here
        // joins or cancels it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClientUpdater.getInstance(getApplicationContext()).startDownload(updateInfo, targetPath);
            }
        }).start();
    }

    private void showNotification() {
        // The manager, views and notification created here are the objects the download receiver
        // later updates.
        notificationManager = NotificationManagerCompat.from(this);
        remoteViews = new RemoteViews(getPackageName(), R.layout.view_updateservice_notify);
        remoteViews.setProgressBar(R.id.pgbProcess, 100, 0, false);
        remoteViews.setTextViewText(R.id.tvtitle, getString(R.string.app_name));

        String channelId = getResources().getString(R.string.notify_channel_id_02);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setCustomContentView(remoteViews)
                .setTicker("开始下载安装包...")
                .setSmallIcon(R.drawable.app_icon)
                .setOnlyAlertOnce(true);
        // From Android O a channel is required. It is created with high importance but no lights
        // or vibration, and setOnlyAlertOnce keeps progress re-posts from alerting again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notifyChannelName = getResources().getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(channelId, notifyChannelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);

            builder.setChannelId(channelId);
        }
        notification = builder.build();
        notificationManager.notify(NOTIFY_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterDownloadReceiver();
    }

    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PROGRESS_CHANGE);
        intentFilter.addAction(STATUS_CHANGE);
        intentFilter.addAction(STATUS_FAIL);
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        ContextCompat.registerReceiver(this, downloadReceiver, new IntentFilter(intentFilter),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterDownloadReceiver() {
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // service.
        unregisterReceiver(downloadReceiver);
    }

}

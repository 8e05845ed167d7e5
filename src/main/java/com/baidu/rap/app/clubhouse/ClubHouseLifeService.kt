/*
 * Runs a started, unbound service that keeps one ongoing notification for a clubhouse room in step
 * with the intent it is started with. Each onStartCommand copies the state, room id and room name
 * extras into fields, rebuilds the notification from them, then either posts it in the foreground
 * or removes it. buildNotification reads mRoomName through createContentCHView, so the fields must
 * be set before the rebuild. initChannelId creates the channel that the builder needs on O and
 * later.
 */
package com.baidu.rap.app.clubhouse

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.baidu.rap.R

import common.utils.LogUtils2
import common.utils.ResourceHelper

class ClubHouseLifeService : Service() {
    private var mNotificationManager: NotificationManagerCompat? = null
    private var mNotification: Notification? = null
    private var clusState: String? = null
    private var mRoomId: String? = null
    private var mRoomName: String? = null
    /**
     * Deep link the content intent opens; it is limited to this package.
     */
    private val HOME_SCHEMA = "bdhiphop://clubHouse/main"

    companion object {
        /**
         * One id is shared by startForeground, notify and cancel, so each update replaces the same
         * notification and cancel removes it.
         */
        private const val NOTIFICATION_ID = 291
        private const val TAG = "ClubHouseLifeService"

        const val HOUSE_STATE = "house_state"
        const val ROOM_ID = "room_id"
        const val ROOM_NAME = "room_name"
    }

    private var isRunningForeground = false

    override fun onCreate() {
        super.onCreate()
        initNotify()
    }

    /**
     * Returning null means clients can only start this service and cannot bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the intent is null, all three fields become null and the update path runs with the
        // default room text.
        clusState = intent?.getStringExtra(HOUSE_STATE)
        mRoomId = intent?.getStringExtra(ROOM_ID)
        mRoomName = intent?.getStringExtra(ROOM_NAME)
        // The notification is rebuilt on every start, including the cancel path, where the result
        // is not posted.
        mNotification = buildNotification()
        // Only the exact string "3" takes the cancel path; any other value, including null, posts
        // the notification.
        if (clusState == "3") {
            cancelCHNotification()
        } else {
            updateCHNotification()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun initNotify() {
        mNotificationManager = NotificationManagerCompat.from(this)
        isRunningForeground = true
    }

    private fun updateCHNotification() {
        val notification = mNotification
        if (notification != null) {
            // startForeground is called on every update, not only the first, so each start with
            // new extras refreshes the foreground notification under the same id.
            startForeground(NOTIFICATION_ID, notification)
            mNotificationManager?.notify(NOTIFICATION_ID, notification)
            LogUtils2.d(TAG, "更新CH状态栏通知")
        }
    }

    private fun cancelCHNotification() {
        LogUtils2.d(TAG, "cancelNotification---取消通知栏")
        // Passing true also removes the foreground notification; the explicit cancel then clears
        // the id even if it was posted outside foreground mode. The service itself keeps running.
        stopForeground(true)
        mNotificationManager?.cancel(NOTIFICATION_ID)
    }

    private fun buildNotification(): Notification {

        // Tapping opens HOME_SCHEMA via ACTION_VIEW in this app. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one immutable PendingIntent across rebuilds.
        var notificationBuilder = NotificationCompat.Builder(this, initChannelId())
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0, Intent(Intent.ACTION_VIEW, Uri.parse(HOME_SCHEMA)).setPackage(packageName),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setSmallIcon(R.drawable.app_logo)
            .setWhen(System.currentTimeMillis())
            .setOngoing(true)
            .setCustomContentView(createContentCHView())
            .setCustomBigContentView(createContentCHView())
            .setCustomHeadsUpContentView(createContentCHView())
        // High priority affects heads-up display below O; from O on, the channel importance
        // applies instead.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        return notificationBuilder.build()
    }

    /**
     * Each call returns a new RemoteViews and decodes the logo again, so the collapsed, expanded
     * and heads-up views are separate objects.
     */
    private fun createContentCHView(): RemoteViews {
        val contentView = RemoteViews(this.packageName, R.layout.notify_ch_view)
        contentView.setImageViewBitmap(
            R.id.play_notify_cover,
            BitmapFactory.decodeResource(
                this.resources,
                R.drawable.app_logo
            )
        )
        // With no room name the generic living text is shown; with a name "A" the text is the
        // living prefix followed by "A".
        var roomName: String =
            ResourceHelper.getString(R.string.text_room_living)
        mRoomName?.let {
            roomName =
                ResourceHelper.getString(R.string.text_living_prefix) + it
        }
        contentView.setTextViewText(R.id.play_notify_name, roomName)
        return contentView
    }

    /**
     * Returns the channel id for the builder. On O and later a low-importance channel without
     * lights or vibration is created here.
     */
    private fun initChannelId(): String {
        // 通知渠道的id
        val id = resources.getString(R.string.notify_channel_id)

        // 用户可以看到的通知渠道的名字.
        val name = resources.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 配置通知渠道的属性
            val mChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
            // 关闭通知的闪灯和振动
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            // Creating a channel whose id already exists is allowed, so calling this on every
            // rebuild does not fail.
            getSystemService(NotificationManager::class.java).createNotificationChannel(mChannel)
        }
        return id
    }
}

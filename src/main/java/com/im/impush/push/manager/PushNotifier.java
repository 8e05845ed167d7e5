/*
 * Builds and posts system notifications from NotificationInfo values. The singleton's show method
 * gets a base builder from createBuilder and attaches a view intent from getContentPendingIntent.
 * It then picks a big-text, big-picture or custom-layout expanded view from the template id, the
 * image and the device manufacturer. Finally it posts under tag "push" with the hash of the
 * message id as the notification id. A static timestamp shared across calls limits sound and
 * vibration to one notification per 1.5 seconds. NotificationInfo is a value holder whose setters
 * return this so callers can chain them.
 */
package com.im.impush.push.manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.im.impush.Resources2;
import com.im.impush.push.support.NotificationChannels;
import com.im.impush.push.support.Toggles;

import common.utils.LogUtils2;

public final class PushNotifier {

    public static final String TAG = "do";
    /**
     * Time in ms of the last notification allowed sound or vibration. It starts at 0, so the first
     * NOTIFY_LEVEL notification always qualifies. volatile makes a write from one thread visible
     * to others.
     */
    private volatile static long lastSoundTime;

    /**
     * show returns at once for NO_NOTIFY_LEVEL, and only NOTIFY_LEVEL is considered for sound and
     * vibration.
     */
    public static final int NO_NOTIFY_LEVEL = 0;
    public static final int NOTIFY_LEVEL = 2;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization runs that exactly once.
     */
    private static final class InstanceHolder {
        static PushNotifier INSTANCE = new PushNotifier();
    }

    public static PushNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private PushNotifier() {
        // no behavior
    }

    @SuppressLint("NewApi")
    public void show(Context context, NotificationInfo info, Bitmap icon, Bitmap image) {
        if (info == null || info.level == NO_NOTIFY_LEVEL) {
            return;
        }
        PendingIntent deleteIntent = getDeletePendingIntent(context, info);
        PendingIntent pendingIntent = getContentPendingIntent(context, info);
        LogUtils2.d(TAG,"contentPendingIntent:"+pendingIntent);
        Notification.Builder builder = createBuilder(context, info.title, info.description, info.getChannelId());
        builder.setContentIntent(pendingIntent).setDeleteIntent(deleteIntent);

        // Template 10 skips big text; with an image it gets a picture or custom layout below, and
        // without one it has no expanded style.
        if (info.getTplId() != 10 ) {
            builder.setStyle(new Notification.BigTextStyle().bigText(info.description));
        }
        Bitmap iconRes = null;
        if (icon != null ) {
            iconRes = icon;
        } else {
            // With no icon passed, the large icon falls back to the decoded app logo resource.
            iconRes = BitmapFactory.decodeResource(context.getResources(), Resources2.ResDrawable.app_logo);
        }
        Bitmap newBitmap = null;
        if (image != null ) {
            Bitmap bitmap = image;
            newBitmap = cropToSquare(bitmap);
            builder.setLargeIcon(newBitmap);
        } else {
            builder.setLargeIcon(iconRes);
        }
        LogUtils2.d(TAG,"info.getTplId():"+info.getTplId());
        RemoteViews bigView = null;
        if (image != null) {

            // OPPO devices get the big picture style instead of the custom layout
            if (info.getTplId() == 11 || (info.getTplId() == 10 && Build.MANUFACTURER.toUpperCase().contains("OPPO"))) {
                // The big-picture large icon is the cropped square when the fallback icon has the
                // same hash code as the image, otherwise the fallback icon itself.
                if (iconRes != null && iconRes.hashCode() == image.hashCode()) {
                    builder.setStyle(new Notification.BigPictureStyle().bigPicture(image).bigLargeIcon(newBitmap));
                } else if (iconRes != null) {
                    builder.setStyle(new Notification.BigPictureStyle().bigPicture(image).bigLargeIcon(iconRes));
                } else {
                    builder.setStyle(new Notification.BigPictureStyle().bigPicture(image));
                }


            } else if(info.getTplId() == 10 && !Build.MANUFACTURER.toUpperCase().contains("OPPO")){

                // Custom layout for template 10: the image fills an ImageView, and tapping the
                // background fires the same content intent. It serves as both the collapsed
                // content and, after build, the expanded view.
                RemoteViews rv = new RemoteViews(context.getPackageName(),Resources2.ResLayout.bd_push_message_special_layout);
                rv.setImageViewBitmap(Resources2.ResId.mes_bigimg_img_sp_push, image);
                rv.setOnClickPendingIntent(Resources2.ResId.mes_bigimg_bg_sp_push,pendingIntent);

                builder.setContent(rv);

                bigView = rv;

                LogUtils2.d(TAG, "setOnClickPendingIntent");


            }

        }
        // The ticker is skipped only for the matched manufacturer below API 24; a null ticker is
        // passed through unchanged.
        if (!Build.MANUFACTURER.toUpperCase().contains("OPPO") || android.os.Build.VERSION.SDK_INT>=24) {
            builder.setTicker(info.ticker);
        }
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // From API 24 each message is put in a group named by its msgId.
            builder.setGroup(info.msgId);
        }
        Notification notification = builder.build();
        // Assigned on the built Notification so the expanded view is the same custom layout used
        // as content.
        if (bigView != null) {
            notification.bigContentView = bigView;
        }

        if (info.level == NOTIFY_LEVEL) {
            long now = System.currentTimeMillis();
            // sound and vibration at most once every 1.5 seconds
            if (now - lastSoundTime >= 1500) {
                if (Toggles.isSoundEnabled()) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
                if (Toggles.isVibrateEnabled()) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                }
                // Updated even when both toggles are off, so the 1.5 second window still restarts.
                lastSoundTime = now;
                Log.d(TAG, "should update cur time " + lastSoundTime);
            } else {
                Log.d(TAG,"should sound！，but no sond" + info.description);
            }
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            try {
                // The same tag and msgId hash replace an earlier notification instead of adding
                // one, and different ids with equal hashes also replace each other. Exceptions
                // from notify are printed and swallowed.
                mNotificationManager.notify("push", info.msgId.hashCode(), notification);
                Log.d(TAG,"notify");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (newBitmap != null) {
            newBitmap.recycle();
        }
    }

    /**
     * Base builder used by show: auto-cancel on tap, timestamp set to now, app logo as small icon
     * and maximum priority. The accent color is set only above API 20 and not for the matched
     * manufacturer. The channel id is handed to NotificationChannels.applyChannel.
     */
    public Notification.Builder createBuilder(Context context, @NonNull String title, @NonNull String description, int channelId) {
        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(description)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            if (!android.os.Build.MANUFACTURER.toUpperCase().contains("OPPO")) {
                builder.setColor(context.getResources().getColor(Resources2.ResColor.color_050505));
            }
        }
        NotificationChannels.applyChannel(context, builder, channelId);
        builder.setSmallIcon(Resources2.ResDrawable.app_logo);
        builder.setPriority(Notification.PRIORITY_MAX);
        return builder;
    }

    /**
     * The same msgId yields the same request code, so with FLAG_UPDATE_CURRENT a repeated message
     * updates the existing PendingIntent instead of creating another. A null info or empty id uses
     * 0.
     */
    private int getRequestCode(NotificationInfo info) {
        return info != null && !TextUtils.isEmpty(info.getMsgId()) ?
                info.getMsgId().hashCode() : 0;
    }

    private PendingIntent getDeletePendingIntent(Context context, NotificationInfo info) {
        LogUtils2.d(TAG,"getDeletePendingIntent");
        return null;
    }

    /**
     * Only scene-type messages with a non-empty scheme get an ACTION_VIEW intent for the parsed
     * URI. Every other case returns null, so the notification gets no content intent. The result
     * is immutable and keyed by getRequestCode.
     */
    private PendingIntent getContentPendingIntent(Context context, NotificationInfo info) {
        Intent target;
        LogUtils2.d(TAG,"getContentPendingIntent,info:"+info);
        String scheme;
        if (info.type == PushIntentDispatcher.TYPE_SCENE && !TextUtils.isEmpty(scheme = info.getScheme())) {
            target = new Intent("android.intent.action.VIEW", Uri.parse(scheme));
        } else {
            target = null;
        }
        if (target != null) {
            return PendingIntent.getActivity(context, getRequestCode(info),target,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return null;
    }

    /**
     * Takes the centered square whose side is the smaller dimension. For example, 300x200 gives a
     * 200x200 crop at x 50, y 0. If createBitmap throws, the original bitmap is returned instead
     * of a copy.
     */
    private static Bitmap cropToSquare(Bitmap origin) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        int wh = width > height ? height : width;// 裁切后所取的正方形区域边长
        int retX = (width - wh) / 2;
        int retY = (height - wh) / 2;
        Bitmap img = null;
        try {
            img = Bitmap.createBitmap(origin, retX, retY, wh, wh);
        } catch (Exception e) {
            Log.e(TAG,"createBitmap fail");
        }
        return img != null ? img : origin;
    }

    /**
     * msgId, group, msgType and type are fixed by the constructor, and everything else comes from
     * chained setters. show reads level, title, description, tplId, ticker, channelId, msgId, type
     * and scheme. The dispatcher reads expire, icon, title and description. toString lists every
     * field for logging.
     */
    public static class NotificationInfo {
        private String title;
        private String originalTitle;
        private String description;
        private int group;
        private int level;
        private String icon;
        private String msgId;
        /**
         * Set together with url through setUrlAndSubType; 0 until then.
         */
        private int subType = 0;
        /**
         * Absolute expiry in milliseconds, compared with System.currentTimeMillis by the
         * dispatcher.
         */
        private long expire;
        private int msgType;
        private String url;
        private int cateId;
        private int type;
        private int tplId;
        private String imgUrl;
        private String appId;
        private int o2o;
        private int openType;
        /**
         * Null unless setTicker is called. show passes it to the builder as is.
         */
        private String ticker;
        private int actionType;
        private int flag;
        private String scheme;
        private String minVersion;
        private String id;
        private int gId;
        private String appImgUrl;
        private int channelId;
        private String extLog;
        private int imNotifyInAppType = 0;
        private String pScheme;
        private int bottomNotificationShowTime;

        public NotificationInfo(String msgid, int group, int msgType, int type) {
            this.msgId = msgid;
            this.group = group;
            this.msgType = msgType;
            this.type = type;
        }

        public int getChannelId() {
            return channelId;
        }

        public NotificationInfo setChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }

        public String getMsgId() {
            return msgId;
        }

        public NotificationInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationInfo setExpire(long expire) {
            this.expire = expire;
            return this;
        }

        public long getExpire() {
            return expire;
        }

        public NotificationInfo setUrlAndSubType(String url, int subType) {
            this.url = url;
            this.subType = subType;
            return this;
        }

        public NotificationInfo setCateId(int cateId) {
            this.cateId = cateId;
            return this;
        }


        public int getTplId() {
            return tplId;
        }

        public NotificationInfo setTplId(int tplId) {
            this.tplId = tplId;
            return this;
        }

        public NotificationInfo setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public NotificationInfo setO2o(int o2o) {
            this.o2o = o2o;
            return this;
        }

        public NotificationInfo setFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public NotificationInfo setMinVersion(String minVersion) {
            this.minVersion = minVersion;
            return this;
        }

        public NotificationInfo setId(String id) {
            this.id = id;
            return this;
        }

        public NotificationInfo setBottomNotificationShowTime(int showTime) {
            this.bottomNotificationShowTime = showTime;
            return this;
        }

        public NotificationInfo setOpenType(int openType) {
            this.openType = openType;
            return this;
        }

        public NotificationInfo setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public String getScheme() {
            return scheme;
        }

        public NotificationInfo setAppImgUrl(String appImgUrl) {
            this.appImgUrl = appImgUrl;
            return this;
        }

        public NotificationInfo setPScheme(String pScheme) {
            this.pScheme = pScheme;
            return this;
        }


        public String getTitle() {
            return title;
        }

        /**
         * Returns void, unlike the other setters, so it is called after the chain rather than
         * inside it.
         */
        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getDescription() {
            return description;
        }

        public NotificationInfo setDescription(String description) {
            this.description = description;
            return this;
        }

        public NotificationInfo setLevel(int level) {
            this.level = level;
            return this;
        }


        public NotificationInfo setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public String getIcon() {
            return icon;
        }

        @Override
        public String toString() {
            return "NotificationInfo{" +
                    "title='" + title + '\'' +
                    ", mOriginalTitle='" + originalTitle + '\'' +
                    ", description='" + description + '\'' +
                    ", group=" + group +
                    ", level=" + level +
                    ", icon='" + icon + '\'' +
                    ", msgId='" + msgId + '\'' +
                    ", subType=" + subType +
                    ", expire=" + expire +
                    ", msgType=" + msgType +
                    ", url='" + url + '\'' +
                    ", cateId=" + cateId +
                    ", type=" + type +
                    ", tplId=" + tplId +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", mAppId='" + appId + '\'' +
                    ", o2o=" + o2o +
                    ", mOpenType=" + openType +
                    ", mTicker='" + ticker + '\'' +
                    ", mActionType=" + actionType +
                    ", mFlag=" + flag +
                    ", mScheme='" + scheme + '\'' +
                    ", mMinVersion='" + minVersion + '\'' +
                    ", mID='" + id + '\'' +
                    ", mGId=" + gId +
                    ", mAppImgUrl='" + appImgUrl + '\'' +
                    ", mChannelId=" + channelId +
                    ", extLog='" + extLog + '\'' +
                    ", mImNotifyInAppType=" + imNotifyInAppType +
                    ", mPScheme='" + pScheme + '\'' +
                    ", mBottomNotificationShowTime=" + bottomNotificationShowTime +
                    '}';
        }
    }
}

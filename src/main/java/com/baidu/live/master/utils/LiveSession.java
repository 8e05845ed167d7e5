/*
 * Process-wide singleton that holds one live broadcast's state: the consult config, pay config,
 * chosen live type, ids, title and start/end times. A live type picked on pre-live pages
 * (pendingType) beats the config's default, whichever of setPendingType and setLiveConfig runs
 * first. releaseInstance drops the whole session so the next getInstance starts fresh. The
 * end-live remind-once flag is static and persisted through AlaSettings, so it outlives that
 * reset.
 */
package com.baidu.live.master.utils;

import androidx.annotation.NonNull;

import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.PayConfig;

public class LiveSession {
    private static LiveSession instance;
    private ConsultConfig liveConfig;
    private PayConfig payConfig;
    private String tagName; // 标签

    private boolean ready;
    private boolean waiting = false;

    /**
     * -1 means no type was picked before the live started; any other value overrides the config's
     * type.
     */
    private int pendingType = -1; // 待定liveType
    private int liveType;
    private int remindFlag = -1;
    /**
     * Static cache of the persisted remind-once value; -1 means not yet loaded from AlaSettings.
     */
    private static int remindOnceFlag = -1;  // endLive只提醒一次的标记
    private String sessionId;

    private long startTime; // 直播开始时间
    private long endTime; // 直播结束时间
    private String titleName;
    private long userId;
    private long roomId;
    private String feedId;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private LiveSession() {
    }

    /**
     * Clears both configs and the singleton under the class lock. A caller that still holds the
     * old object keeps its ids and type. The static remind-once cache is not touched.
     */
    public static void releaseInstance() {
        synchronized (LiveSession.class) {
            if (instance != null) {
                instance.liveConfig = null;
                instance.payConfig = null;
                instance = null;
            }
        }
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two racing callers
     * from each building one.
     */
    public static LiveSession getInstance() {
        if (instance == null) {
            synchronized (LiveSession.class) {
                if (instance == null) {
                    instance = new LiveSession();
                }
            }
        }
        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public ConsultConfig getLiveConfig() {
        return liveConfig;
    }

    /**
     * The config must be non-null because its type is read when nothing was picked. Example:
     * setPendingType(7) before the config arrives gives liveType 7 whatever the config says; with
     * pendingType -1 the config's getLiveType() is used.
     */
    public void setLiveConfig(@NonNull ConsultConfig config) {
        this.liveConfig = config;
        if (pendingType != -1) {  // 直播前的页面有操作过直播类型，以操作的为主，未操作则使用默认类型
            liveType = pendingType;
        } else {
            liveType = liveConfig.getLiveType();
        }
    }

    /**
     * The consult config is the session's live config.
     */
    public void setConsultConfig(@NonNull ConsultConfig config) {
        setLiveConfig(config);
    }

    /**
     * Before any config exists, the type is only remembered and setLiveConfig applies it later;
     * after that, liveType changes at once, even to -1.
     */
    public void setPendingType(int type) {
        pendingType = type;
        if (liveConfig != null) {
            liveType = pendingType;
        }
    }

    public boolean isLiveTypeThree() {
        return liveType == 3;
    }

    public boolean isLiveTypeTwo() {
        return liveType == 2;
    }

    public boolean isLiveTypeSeven() {
        return liveType == 7;
    }

    /**
     * A consult live is live type 3.
     */
    public boolean isConsultLive() {
        return isLiveTypeThree();
    }

    /**
     * A date live is live type 7.
     */
    public boolean isDateLive() {
        return isLiveTypeSeven();
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    /** The anchor's user id in this session (setUserId). */
    public long getUserId() {
        return userId;
    }

    /** The room of this session's live (setRoomId). */
    public long getRoomId() {
        return roomId;
    }

    /** The feed of this session's live (setFeedId). */
    public String getFeedId() {
        return feedId;
    }

    /**
     * Sets the type directly without touching pendingType, so a later setLiveConfig can overwrite
     * it.
     */
    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getLiveType() {
        return liveType;
    }

    /**
     * Never returns null. Without a stored config, each call builds a new PayConfig, so edits to
     * that object are not kept.
     */
    public PayConfig getPayConfig() {
        return payConfig == null ? new PayConfig() : payConfig;
    }

    public void setPayConfig(PayConfig config) {
        payConfig = config;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tag) {
        tagName = tag;
    }

    public int getRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(int remindFlag) {
        this.remindFlag = remindFlag;
    }

    /**
     * Loads from AlaSettings only while the cache is -1. When nothing is stored the cache stays
     * -1, so the store is read again next time. Only a stored 1 counts as true.
     */
    public boolean isRemindOnce() {
        if (-1 == remindOnceFlag) {
            String key = AlaSettings.getKey("key_sp_endlive_remind_once");
            remindOnceFlag = AlaSettings.getInstance().getInt(key, -1);
        }
        return remindOnceFlag == 1;
    }

    /**
     * Updates the static cache and the persisted value together, so isRemindOnce needs no reload.
     */
    public void setRemindOnce(int remindOnce) {
        LiveSession.remindOnceFlag = remindOnce;
        String key = AlaSettings.getKey("key_sp_endlive_remind_once");
        AlaSettings.getInstance().putInt(key, remindOnce);
    }

    public boolean isWaiting() {
        return waiting;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}

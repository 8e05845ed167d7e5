package com.baidu.livegift.data;

import com.baidu.live.giftdata.GiftItem;

import java.util.Comparator;

/**
 * One gift sent in the room, as the gift show plays it: which gift and how many, who sent it (id,
 * portrait, name, level, sex), the sender's line (head and name) and when it started. Received
 * gifts carry the client's receive time (timestamp), whether they may be shown, and the sender's
 * anonymous name and portrait.
 */
public class GiftData {
    public String giftId;
    public long giftCnt;
    /** how many of giftCnt the small-gift bar has counted up to so far */
    public long curGiftCnt;
    /** null while a queued gift waits for its resource */
    public GiftItem giftItem;
    public String userId;
    public String portrait;
    public String userName;
    public int level;
    public String sex;
    public String roomId;
    public int serial;
    public String fromHead;
    public boolean isAnonymity;
    public String fromName;
    public long startTime;
    /** when the gift was sent (millis) */
    public long sendTime = 0L;
    /** sent by the signed-in user from this device */
    public boolean isUserSend = false;
    public String chatMCastId;
    public String ensureMCastId;
    public String anonymityName;
    public String anonymityPortrait;
    /** display priority the gift show gives it (own gifts and big gifts higher) */
    public int priority;
    /** an entry effect played as a big gift */
    public boolean isEnterEffect;
    public long msgId;
    /** shown on the host's (anchor's) side */
    public boolean isLiveHost;
    /** taken off a small-gift bar before its count was shown out, and queued again */
    public boolean hasIntercepted;
    private long showTime = System.currentTimeMillis();
    private boolean fromPanel = false;
    private long timestamp;
    private boolean canDisplay;

    public GiftData(String giftId, long count, GiftItem giftItem, String userId, String portrait,
                    String userName, int level, String sex, String roomId, int serial,
                    String fromHead, boolean isAnonymity, String fromName, long startTime) {
        this.giftId = giftId;
        this.giftCnt = count;
        this.giftItem = giftItem;
        this.userId = userId;
        this.portrait = portrait;
        this.userName = userName;
        this.level = level;
        this.sex = sex;
        this.roomId = roomId;
        this.serial = serial;
        this.fromHead = fromHead;
        this.isAnonymity = isAnonymity;
        this.fromName = fromName;
        this.startTime = startTime;
    }

    /** whether it was sent from this device's gift panel (not received through IM) */
    public boolean isFromPanel() {
        return fromPanel;
    }

    public void setFromPanel(boolean fromPanel) {
        this.fromPanel = fromPanel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean canDisplay() {
        return canDisplay;
    }

    public void setCanDisplay(boolean canDisplay) {
        this.canDisplay = canDisplay;
    }

    /** one send of one gift by one user (its start time tells sends apart) */
    public String getGenKey() {
        return userId + "_" + giftId + "_" + startTime;
    }

    /** gifts of this key are counted up on one small-gift bar: same sender, same gift */
    public String getGroupKey() {
        return userId + "_" + giftId;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /** a big gift (not an entry effect): the gift show puts its sender over the animation */
    public boolean isBigGift() {
        return !isEnterEffect && priority >= 7;
    }

    /** higher priority first */
    public static class PriorityComparator implements Comparator<GiftData> {
        @Override
        public int compare(GiftData a, GiftData b) {
            return Integer.compare(b.priority, a.priority);
        }
    }

    @Override
    public String toString() {
        return "GiftData(giftId=" + giftId + ", count=" + giftCnt + ", userId=" + userId + ", userName=" + userName + ")";
    }
}

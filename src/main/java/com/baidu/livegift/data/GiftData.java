package com.baidu.livegift.data;

import com.baidu.live.giftdata.GiftItem;

/**
 * One gift sent in the room, as the gift show plays it: which gift and how many, who sent it (id,
 * portrait, name, level, sex), the sender's line (head and name) and when it started. Received
 * gifts carry the client's receive time (timestamp), whether they may be shown, and the sender's
 * anonymous name and portrait.
 */
public class GiftData {
    public String giftId;
    public long count;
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
    private boolean fromPanel = false;
    private long timestamp;
    private boolean canDisplay;

    public GiftData(String giftId, long count, GiftItem giftItem, String userId, String portrait,
                    String userName, int level, String sex, String roomId, int serial,
                    String fromHead, boolean isAnonymity, String fromName, long startTime) {
        this.giftId = giftId;
        this.count = count;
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

    @Override
    public String toString() {
        return "GiftData(giftId=" + giftId + ", count=" + count + ", userId=" + userId + ", userName=" + userName + ")";
    }
}

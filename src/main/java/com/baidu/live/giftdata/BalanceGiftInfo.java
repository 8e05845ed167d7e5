package com.baidu.live.giftdata;

import java.util.List;

/**
 * A gift of the user's backpack: how many the user holds, and how many expire when.
 */
public class BalanceGiftInfo extends GiftItem {

    /** how many the user holds */
    public int balance;
    /** the batches the user holds, each with its expiry */
    public List<GiftStatusInfo> expireInfos;
    private long expireTime;
    /** seconds left until the nearest batch expires */
    public long leftExpiretime;

    /** the expiry the gift shows (of its earliest batch) */
    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /** now, in seconds as the expiry times are */
    public long getCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** One batch of a backpack gift: how many, and when they expire (seconds). */
    public static class GiftStatusInfo {
        public int num;
        public long expireTime;
    }
}

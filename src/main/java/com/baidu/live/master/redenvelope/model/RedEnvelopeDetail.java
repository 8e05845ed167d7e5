/*
 * Holds the details of a sent red envelope together with the users and gifts tied to it. It tracks
 * how much of its countdown is left from a time stamp taken when the object is created.
 */
package com.baidu.live.master.redenvelope.model;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeDetail {
    // 现金红包
    public static final int TYPE_CASH = 0;
    public static final int TYPE_YCOIN = 1;
    public static final int TYPE_GIFT = 2;

    public String redEnvelopeId;
    public long countDown;
    public int amount;
    public int count;
    public int type;
    public List<UserInfo2> userList = new ArrayList<>();
    public List<GiftInfo> giftList = new ArrayList<>();
    public long totalCountDown;


    // 记录对象创建时的系统时间
    public long requestNanoTime = SystemClock.elapsedRealtime();

    /**
     * Subtracts the milliseconds that elapsedRealtime counted since creation from countDown and
     * clamps at zero, which means countDown is read in milliseconds. For example, 5000 with 2000
     * ms passed gives 3000, and with 7000 ms passed gives 0.
     */
    public long getRemainingCountDown() {
        long currentTime = SystemClock.elapsedRealtime();
        long delta = currentTime - requestNanoTime;
        // 减去创建后已经过去的时间
        long remaining = countDown - delta;
        if (remaining >= 0) {
            return remaining;
        }
        return 0;
    }

    public boolean isCash() {
        return type == TYPE_CASH;
    }

    public static class UserInfo2 {
        public String userId;
        public String nikeName;
        public String amount;
        public GiftDetail giftDetail;

        public static class GiftDetail {
            public String icon;
        }
    }

    public static class GiftInfo {
        public String icon;
        public int num;
    }
}

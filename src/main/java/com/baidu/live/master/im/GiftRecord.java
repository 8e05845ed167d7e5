/*
 * Plain data holder with public fields only and no behaviour. Apart from the serial set and the
 * notified flag, every field starts at Java's default until other code sets it.
 */
package com.baidu.live.master.im;

import com.baidu.live.master.im.data.ImRoomData;

import java.util.HashSet;
import java.util.Set;

public class GiftRecord {

    public boolean isFree;
    public long charmValue;
    public long count;
    public String giftId;
    public String giftName;
    public String userId;
    public String userName;
    public ImRoomData message;

    public boolean isNotifiedImShow = false;

    public long failedCount;

    /* 未消费的礼物个数 */
    public long unconsumedGiftCount;

    /**
     * Starts as an empty set, so serials can be added without a null check.
     */
    public Set<Long> historySerialSet = new HashSet<>();

    public long serial;

    public double giftRate;
}

/*
 * Plain record of a shown gift, dispatched by GiftShowNotifier.postGiftShow. Each instance gets
 * its own serial set, which postGiftShow seeds with the record's own serial.
 */
package com.baidu.live.giftshow;

import com.baidu.searchbox.live.data.ala.ChatMessage;

import java.util.HashSet;
import java.util.Set;

public class GiftShowData {
    public String giftId;
    public String userId;
    public long count;
    public String giftName;
    public String userName;
    public ChatMessage message;
    public long charmValue;
    public double giftRate;
    public boolean isFree;
    public long serial;
    public long failedCount;
    public long unconsumedGiftCount;
    public boolean isNotifiedImShow = false;
    public Set<Long> historySerialSet = new HashSet<>();
}

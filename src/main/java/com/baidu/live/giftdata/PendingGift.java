package com.baidu.live.giftdata;

/**
 * A gift waiting in the send queue: the gift (item) to send and how many, in which room and gift
 * template, to which user. Queued gifts of the same key add up their counts.
 */
public class PendingGift {
    public String templateId;
    public String roomId;
    public String benefitUid;
    public String itemId;
    public int count;

    public PendingGift(String templateId, String roomId, String benefitUid, String itemId, int count) {
        this.templateId = templateId;
        this.roomId = roomId;
        this.benefitUid = benefitUid;
        this.itemId = itemId;
        this.count = count;
    }
}

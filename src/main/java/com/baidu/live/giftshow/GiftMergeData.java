/*
 * Plain data holder that pairs a main gift with the gift merged into it, each by message id, count
 * and serial, under one generated key.
 */
package com.baidu.live.giftshow;

// 礼物合并信息
public class GiftMergeData {
    public String genKey;
    // 主礼物的msgId
    public long mainMsgId;
    // 主礼物的个数
    public long mainGiftCount;
    public long mainSerial;
    // 被合并礼物的msgId
    public long mergedMsgId;
    // 被合并礼物的个数
    public long mergedGiftCount;
    public long mergedSerial;
    public long newGraffitGiftCount;
    public long newGraffitCharmValue;
}

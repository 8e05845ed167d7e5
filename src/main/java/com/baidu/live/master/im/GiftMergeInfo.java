/*
 * Public fields with no logic that describe one merge: a key, the main and merged message ids, and
 * each side's gift count and serial.
 */
package com.baidu.live.master.im;

public class GiftMergeInfo {
    public String genKey;           // 唯一标识key
    public long mainMsgId;          // 作为被合并的消息（主消息）的msgId
    public long mergedMsgId;        // 作为合并其它的消息（从消息）的msgId
    public long mainGiftCount;
    public long mainSerial;
    public long mergedGiftCount;
    public long mergedSerial;
    public long newGraffitGiftCount;
    public long newGraffitCharmValue;
}

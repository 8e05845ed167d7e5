package com.baidu.searchbox.live.data.ala;

/**
 * A message of the live show's gift channel: who sent which gift.
 */
public class ChatMessage {
    public String userId;
    public String userName;
    public GiftInfo giftInfo;

    /**
     * The gift a message is about.
     */
    public static class GiftInfo {
        public String giftId;
        public String giftName;
        public String giftIcon;
        public long count;
    }
}

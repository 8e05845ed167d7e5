package com.baidu.live.master.gift;

import java.util.Comparator;

/**
 * A gift the room shows: its GiftInfo carries who sent which gift how many times, and how far the
 * gift area has counted it up.
 */
public class GiftMessage {

    public static class GiftInfo {
        public String userId;
        public String userName;
        public String portrait;
        public String giftId;
        public String giftName;
        public String giftImage;
        /** Gifts of one key (the same sender's same gift) add up into one show. */
        public String genKey;
        public long giftCnt;
        /** How far the show has counted. */
        public long curGiftCnt;
        public int priority;
        public boolean hasIntercepted;
        private long time;

        public GiftInfo(String userId, String giftId, long giftCnt) {
            this.userId = userId;
            this.giftId = giftId;
            this.giftCnt = giftCnt;
            this.genKey = userId + "_" + giftId;
            this.time = System.currentTimeMillis();
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /** The tag of the view that shows the gift: its key. */
        public String getViewTag() {
            return genKey;
        }

        /** Higher priority first. */
        public static class GiftPriorityComparator implements Comparator<GiftInfo> {
            @Override
            public int compare(GiftInfo a, GiftInfo b) {
                return Integer.compare(b.priority, a.priority);
            }
        }
    }
}

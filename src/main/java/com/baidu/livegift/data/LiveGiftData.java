package com.baidu.livegift.data;

import com.baidu.live.giftdata.GiftItem;

/**
 * A gift received through IM (LiveGiftManager): sender id, portrait and name, the room, whether
 * the sender is anonymous, the anchor it went to (fromHead) and the send time.
 */
public class LiveGiftData extends GiftData {

    public LiveGiftData(String giftId, long count, GiftItem giftItem, String userId, String portrait,
                        String userName, String roomId, boolean isAnonymity, String fromHead,
                        long startTime) {
        super(giftId, count, giftItem, userId, portrait, userName, 0, null, roomId, 0, fromHead,
                isAnonymity, null, startTime);
    }
}

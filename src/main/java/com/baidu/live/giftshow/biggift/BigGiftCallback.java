package com.baidu.live.giftshow.biggift;

import com.baidu.livegift.data.GiftData;

/**
 * Playback events of a big-gift view; BigGiftManager plays the next queued gift on finish.
 */
public interface BigGiftCallback {
    void onBigGiftStart(GiftData gift);

    void onBigGiftFinish(GiftData gift);
}

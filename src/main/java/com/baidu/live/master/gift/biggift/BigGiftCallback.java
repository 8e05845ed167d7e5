/*
 * Callback through which a big-gift layout reports a gift's start, its finish and an integer
 * progress.
 */
package com.baidu.live.master.gift.biggift;

import com.baidu.live.master.gift.GiftMessage;

public interface BigGiftCallback {
    void onGiftStart(GiftMessage.GiftInfo giftInfo);

    void onGiftFinish(GiftMessage.GiftInfo giftInfo);

    void onProgress(int progress);
}

package com.baidu.live.giftshow.biggift;

import com.baidu.live.giftdata.GiftItem;
import com.baidu.livegift.data.GiftData;

/**
 * A view in the gift show panel that plays one big gift at a time and reports its end through
 * the callback.
 */
public interface BigGiftView {
    void setBigGiftCallBack(BigGiftCallback callBack);

    void startGift(GiftItem giftItem, GiftData giftInfo);

    void startPlayback();

    void stopPlayback();

    void release();
}

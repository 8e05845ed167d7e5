package com.baidu.live.master.gift;

import android.text.TextUtils;

/**
 * What the small-gift tracks do with a gift's data beside counting it.
 */
public final class GiftHelper {

    private GiftHelper() {
    }

    /** A newer gift of the same key brings the sender's and the gift's latest name and pictures. */
    public static void mergeGiftInfo(GiftMessage.GiftInfo dst, GiftMessage.GiftInfo src) {
        if (dst == null || src == null) {
            return;
        }
        if (!TextUtils.isEmpty(src.userName)) {
            dst.userName = src.userName;
        }
        if (!TextUtils.isEmpty(src.portrait)) {
            dst.portrait = src.portrait;
        }
        if (!TextUtils.isEmpty(src.giftName)) {
            dst.giftName = src.giftName;
        }
        if (!TextUtils.isEmpty(src.giftImage)) {
            dst.giftImage = src.giftImage;
        }
    }

    /** A show that ends has counted the whole gift. */
    public static void onGiftFinish(GiftMessage.GiftInfo info) {
        if (info != null) {
            info.curGiftCnt = info.giftCnt;
        }
    }
}

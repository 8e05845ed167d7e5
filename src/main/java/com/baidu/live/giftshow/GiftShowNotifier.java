/*
 * Static helpers that turn GiftData into a message and dispatch it through the MessageDispatcher
 * singleton, each kind with its own message id. One sends a show record for a gift, one a
 * main-gift record, and one a record of a gift merged into another. No state is kept between
 * calls.
 */
package com.baidu.live.giftshow;

import android.text.TextUtils;

import com.baidu.live.gift.GiftResource;
import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.livegift.data.GiftData;

public class GiftShowNotifier {

    public static void postGiftShow(GiftData data) {
        GiftShowData giftShowData = new GiftShowData();
        giftShowData.count = data.giftCnt;
        giftShowData.giftId = data.giftId;
        // Graffiti gifts get one shared localized name instead of the item's own name.
        // data.giftItem must be non-null here.
        if (data.giftItem.isGraffiti()) {
            giftShowData.giftName = TbadkCoreApplication.getInstance().getString(GiftResource.GiftStrings.text_gift_graffiti);
        } else {
            giftShowData.giftName = data.giftItem.getName();
        }
        giftShowData.isFree = data.giftItem.isFreeGift();
        giftShowData.serial = data.serial;
        // The unconsumed count starts at the full gift count.
        giftShowData.unconsumedGiftCount = data.giftCnt;
        giftShowData.historySerialSet.add(giftShowData.serial);
        ParsedMessage<GiftShowData> customMessage = new ParsedMessage<>(2913185, giftShowData);
        MessageDispatcher.getInstance().dispatchResponse(customMessage);
    }

    /**
     * GiftShowController.showGift sends this for big gifts and queued graffiti gifts. The merged
     * fields keep their default of 0.
     */
    public static void postMainGiftRecord(GiftData data) {
        GiftMergeData mergeData = new GiftMergeData();
        mergeData.genKey = data.getGenKey();
        mergeData.mainMsgId = data.msgId;
        mergeData.mainGiftCount = data.giftCnt;
        mergeData.mainSerial = data.serial;
        ParsedMessage<GiftMergeData> customMessage = new ParsedMessage<GiftMergeData>(2913184, mergeData);
        MessageDispatcher.getInstance().dispatchResponse(customMessage);
    }

    public static void postMergedGift(GiftData mMainGift, GiftData mMergeGift) {
        if (mMainGift != null && mMergeGift != null) {
            // Only gifts with the same generated key are merged. TextUtils.equals counts two null
            // keys as equal, so that case still proceeds.
            if (!TextUtils.equals(mMainGift.getGenKey(), mMergeGift.getGenKey())) {
                return;
            }
            GiftMergeData mergeData = new GiftMergeData();
            mergeData.genKey = mMainGift.getGenKey();
            mergeData.mainMsgId = mMainGift.msgId;
            mergeData.mainGiftCount = mMainGift.giftCnt;
            mergeData.mainSerial = mMainGift.serial;
            mergeData.mergedMsgId = mMergeGift.msgId;
            mergeData.mergedGiftCount = mMergeGift.giftCnt;
            mergeData.mergedSerial = mMergeGift.serial;
            ParsedMessage<GiftMergeData> customMessage = new ParsedMessage<GiftMergeData>(2913183, mergeData);
            MessageDispatcher.getInstance().dispatchResponse(customMessage);
        }
    }
}

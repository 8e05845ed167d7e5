package com.baidu.livegift.request;

import com.baidu.live.giftdata.BalanceGiftInfo;
import com.baidu.livegift.model.GiftListResult;

import java.util.List;

/**
 * Requests of the backpack gifts (GiftSendQueue): the user's extra gift list of a template, and
 * spending backpack gifts. Answers go to the {@link Callbacks}.
 */
public interface Requester {

    interface Callbacks {
        /** the extra gift list arrived */
        void onSuccess(GiftListResult result);

        /** the extra gift list could not be had */
        void onFailure(int resultCode, String errorMsg);

        /** a backpack gift was spent: what is left of it, per expiry batch */
        void onSent(String itemId, int balanceAfterCostGift, List<BalanceGiftInfo.GiftStatusInfo> giftStatusInfos);

        /** a spend request ended (also when it failed) */
        void onComplete(int resultCode, String errorMsg);
    }

    void setCallbacks(Callbacks callbacks);

    void send(String templateId, String roomId, String benefitUid);

    void sendGift(String templateId, String roomId, String benefitUid, String itemId, int count);

    void release();
}

/*
 * Runs the paid side of the gift panel, where gifts are paid from tdouCount or flowerCount. onInit
 * copies both balances from TbadkCoreApplication and registers two MessageManager listeners. It
 * also builds a GiftContainer whose callback pushes gift lists and balance into the view, and
 * refreshData reloads that container. sendGift checks level and balance, sends through GiftSender,
 * and subtracts price × count from the local counter so the view shows the new balance at once.
 * The balance listener later copies the application values back over both counters, and onDestroy
 * unregisters both listeners.
 */
package com.baidu.live.master.gift.panel;

import android.os.Bundle;
import android.view.View;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.safe.JavaTypesHelper;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.data.GiftExtra;
import com.baidu.live.master.data.BalanceInfo;
import com.baidu.live.master.gift.GiftGroup;
import com.baidu.live.master.gift.GiftItem;
import com.baidu.live.master.gift.container.GiftContainer;
import com.baidu.live.master.gift.sender.GiftSender;
import com.baidu.live.master.data.RewardInfo;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.sdk.res.R;

import java.util.ArrayList;

public class PaidGiftPanel extends BaseGiftPanel {
    /**
     * Local balances set in onInit and overwritten on each 2913030 message; sendGift subtracts
     * from them after each successful send call.
     */
    private long tdouCount = 0;
    private long flowerCount = 0;

    private CustomMessageListener tdouListener;
    private CustomMessageListener sentListener;

    private GiftContainer giftContainer;

    /**
     * A non-zero errorCode with a message shows a toast; success passed to the view is errorCode
     * == 0, and the balance is shown on every result, including failures.
     */
    private GiftContainer.SendCallback sendCallback = new GiftContainer.SendCallback() {
        @Override
        public void onSendResult(int errorCode, String errorString, boolean fullRefresh, ArrayList<GiftGroup> giftGroupList,
                                 ArrayList<GiftExtra> extras, ArrayList<RewardInfo> rewardInfo, BalanceInfo balanceInfo) {

            if (errorCode != 0 && !StringUtils.isNull(errorString)) {
                BdUtilHelper.showToast(TbadkCoreApplication.getInst(), errorString);
            }
            mView.showGifts(fullRefresh, giftGroupList, extras, rewardInfo, errorCode == 0, errorCode);
            mView.showBalance(balanceInfo);
        }
    };

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView.setPanelType(GiftPanelView.TYPE_GALLERY);
        mView.donate.setText("赠送");
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Snapshot of the application-wide balances; they stay current only through tdouListener.
        tdouCount = TbadkCoreApplication.getInst().currentAccountTdouNum;
        flowerCount = TbadkCoreApplication.getInst().currentAccountFlowerNum;
        registerTdouListener();
        registerSentListener();
        // refreshData calls giftContainer, so it needs onInit to have run first.
        giftContainer = new GiftContainer(getPageContext(), panelParams.mCanGraffiti);
        giftContainer.setSendCallback(sendCallback);
        giftContainer.setSceneFrom(panelParams.mSceneFrom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are registered on the shared MessageManager, so removing them here stops
        // messages from reaching this panel.
        MessageManager.getInstance().unRegisterListener(tdouListener);
        MessageManager.getInstance().unRegisterListener(sentListener);
    }

    @Override
    protected boolean sendGift() {
        GiftItem giftItem = mView.getSelectedGift();
        if (giftItem == null) {
            return false;
        }
        // giftSent becomes true once sentListener receives its message; before that, a special
        // gift dispatches a 2913175 message and aborts instead of sending.
        if (isSpecialGift(giftItem) && !giftSent) {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2913175));
            return false;
        }
        int userLevel = panelParams.mUserLevel;
        // level-limited gift types require a minimum user level
        if (giftItem.isLevelLimited()) {
            // Gift types 6 to 12 need levels 3, 7, 13, 22, 29, 39 and 47; for example, type 8 at
            // level 12 returns false with no toast, and at level 13 it passes. Other level-limited
            // types have no gate here.
            if (giftItem.getGiftType() == 6 && userLevel < 3) {
                return false;
            }
            if (giftItem.getGiftType() == 7 && userLevel < 7) {
                return false;
            }
            if (giftItem.getGiftType() == 8 && userLevel < 13) {
                return false;
            }
            if (giftItem.getGiftType() == 9 && userLevel < 22) {
                return false;
            }
            if (giftItem.getGiftType() == 10 && userLevel < 29) {
                return false;
            }
            if (giftItem.getGiftType() == 11 && userLevel < 39) {
                return false;
            }
            if (giftItem.getGiftType() == 12 && userLevel < 47) {
                return false;
            }
        }
        int sendCount = mView.getSendCount();
        if (checkBalance(giftItem, sendCount)) {
            if (giftItem.canGraffiti()) {
                // Needs a positive balance covering price × count: a price of "10" with a count of
                // 3 needs tdouCount of at least 30.
                if (tdouCount > 0 && tdouCount >= JavaTypesHelper.toLong(giftItem.getPrice(), 0) * sendCount) {
                    // As in the package panel, missing graffiti data stops the send before any
                    // request or deduction.
                    giftItem.mGraffitiData = graffitiProvider != null ? graffitiProvider.getGraffitiData() : null;
                    if (giftItem.mGraffitiData == null) {
                        return false;
                    }
                    giftItem.mGraffitiData.animaType = giftItem.getAnimaType();
                    GiftSender.getInstance().sendGift(giftItem, sendCount,
                            panelParams.mUserId,
                            panelParams.mUserName,
                            panelParams.mLiveId,
                            panelParams.mRoomId,
                            panelParams.mAppId,
                            panelParams.mFeedId,
                            panelParams.otherParams,
                            0);
                    // Subtracts the cost locally and pushes it to the view right away; the next
                    // 2913030 message replaces it with the application value.
                    tdouCount -= JavaTypesHelper.toLong(giftItem.getPrice(), 0) * sendCount;
                    mView.setTdouCount(tdouCount);
                    updateCounts();
                    return true;
                } else {
                    // When tdouCount is short, the send is handed to onGiftSentFallback and false
                    // is returned.
                    onGiftSentFallback();
                    return false;
                }
            } else {
                // Flower gifts are paid from flowerCount instead of tdouCount; a shortage shows
                // the not-enough-flowers string and aborts with no fallback.
                if (giftItem.isFlowerGift()) {
                    if (flowerCount <= 0 || flowerCount < JavaTypesHelper.toLong(giftItem.getPrice(), 0) * sendCount) {
                        BdUtilHelper.showToast(getPageContext().getPageActivity(), getPageContext().getResources().getString(R.string.ala_free_gift_flower_no_enough), 1000);
                        return false;
                    }

                    GiftSender.getInstance().sendGift(giftItem, sendCount,
                            panelParams.mUserId,
                            panelParams.mUserName,
                            panelParams.mLiveId,
                            panelParams.mRoomId,
                            panelParams.mAppId,
                            panelParams.mFeedId,
                            panelParams.otherParams,
                            0);
                    // Same local deduction as tdouCount, e.g. price 1 and count 10 takes
                    // flowerCount from 15 to 5.
                    flowerCount -= JavaTypesHelper.toLong(giftItem.getPrice(), 0) * sendCount;
                    mView.setFlowerCount(flowerCount);
                    return true;
                }
                // Ordinary gifts use the same tdouCount rule as graffiti gifts but skip
                // updateCounts.
                if (tdouCount > 0 && tdouCount >= JavaTypesHelper.toLong(giftItem.getPrice(), 0) * sendCount) {

                    GiftSender.getInstance().sendGift(giftItem, sendCount,
                            panelParams.mUserId,
                            panelParams.mUserName,
                            panelParams.mLiveId,
                            panelParams.mRoomId,
                            panelParams.mAppId,
                            panelParams.mFeedId,
                            panelParams.otherParams,
                            0);
                    tdouCount -= JavaTypesHelper.toLong(giftItem.getPrice(), 0) * sendCount;
                    mView.setTdouCount(tdouCount);
                    return true;
                } else {
                    onGiftSentFallback();
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void refreshData() {
        // Reloads through the container, whose callback refreshes the view and balance.
        giftContainer.reload(panelParams.mSceneFrom);
    }

    private void registerTdouListener() {
        // On each 2913030 message, copies both balances from the application into the counters and
        // the view; this is skipped while mView is null.
        tdouListener = new CustomMessageListener(2913030) {
            @Override
            public void onMessage(ResponsedMessage responsedMessage) {
                onCustomMessage((CustomResponsedMessage) responsedMessage);
            }

            public void onCustomMessage(CustomResponsedMessage<?> customResponsedMessage) {
                if (mView != null) {
                    tdouCount = TbadkCoreApplication.getInst().currentAccountTdouNum;
                    flowerCount = TbadkCoreApplication.getInst().currentAccountFlowerNum;
                    mView.setTdouCount(TbadkCoreApplication.getInst().currentAccountTdouNum);
                    mView.setFlowerCount(TbadkCoreApplication.getInst().currentAccountFlowerNum);
                }
            }
        };
        MessageManager.getInstance().registerListener(tdouListener);
    }

    private boolean isSpecialGift(GiftItem giftItem) {
        return false;
    }

    private void registerSentListener() {
        // Sets the inherited giftSent flag on a 2913120 message, which lifts the special-gift
        // check in sendGift.
        sentListener = new CustomMessageListener(2913120) {
            @Override
            public void onMessage(ResponsedMessage responsedMessage) {
                onCustomMessage((CustomResponsedMessage) responsedMessage);
            }

            public void onCustomMessage(CustomResponsedMessage<?> customResponsedMessage) {
                giftSent = true;
            }
        };
        MessageManager.getInstance().registerListener(sentListener);
    }

    @Override
    protected boolean canSendNow() {
        return true;
    }
}

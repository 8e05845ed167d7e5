/*
 * Runs the backpack side of the gift panel, where gifts come from a package balance rather than
 * from money. onInit and refreshData lazily create one PackageManager and load it under
 * "gift_panel". Its listener sends results back into the view: sent-gift results refresh the gift
 * groups, and package changes update or remove the matching items in mView.mGiftList. sendGift
 * takes the selected gift and count from the view and checks them against the package balance. It
 * then sends through GiftSender and reports the send to packageManager.sendPackage with the same
 * timestamp. canSendNow allows one send per second, and onDestroy releases the manager.
 */
package com.baidu.live.master.gift.panel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.GiftExtra;
import com.baidu.live.master.gift.GiftGroup;
import com.baidu.live.master.gift.GiftItem;
import com.baidu.live.master.gift.backpack.PackageListener;
import com.baidu.live.master.gift.backpack.PackageManager;
import com.baidu.live.master.gift.sender.GiftSender;
import com.baidu.live.master.data.RewardInfo;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PackageGiftPanel extends BaseGiftPanel {
    /**
     * Built only by initPackageManager, which onInit, refreshData and sendGift each call first, so
     * one instance serves the panel until onDestroy releases it.
     */
    private PackageManager packageManager;

    @Override
    protected void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as the package panel before it refreshes its gift list.
        mView.setPanelType(GiftPanelView.TYPE_PACKAGE);
        mView.refreshGifts();
    }

    @Override
    protected void onInit() {
        super.onInit();
        initPackageManager();
        // Initial load; the listener installed by initPackageManager handles what the manager
        // reports back.
        packageManager.load("gift_panel");
    }

    /**
     * Returns false only when nothing is selected or when a graffiti gift gets no graffiti data;
     * the other paths return true.
     */
    @Override
    protected boolean sendGift() {
        GiftItem giftItem = mView.getSelectedGift();
        if (giftItem == null) {
            return false;
        }
        // Makes sure the manager exists, since sendPackage below is called on it.
        initPackageManager();

        int sendCount = mView.getSendCount();

        // Uses the override below, which also caps the count at the package balance.
        if (checkBalance(giftItem, sendCount)) {
            // The same timestamp goes to both the GiftSender request and
            // packageManager.sendPackage, so the two calls for one send carry matching values.
            long timestamp = System.currentTimeMillis();
            // Items whose package type key is 10 return true here without either send call being
            // made.
            if (isPackageGift(giftItem)) {
                return true;
            } else {
                if (giftItem.canGraffiti()) {
                    // Graffiti gifts need drawing data from the provider; with no provider, or no
                    // data, the send stops before any request goes out.
                    giftItem.mGraffitiData = graffitiProvider != null ? graffitiProvider.getGraffitiData() : null;
                    if (giftItem.mGraffitiData == null) {
                        return false;
                    }
                    giftItem.mGraffitiData.animaType = giftItem.getAnimaType();
                    GiftSender.getInstance().sendPackageGift(giftItem, sendCount,
                            panelParams.mUserId,
                            panelParams.mUserName,
                            panelParams.mLiveId,
                            panelParams.mRoomId,
                            panelParams.mAppId,
                            panelParams.mFeedId,
                            panelParams.otherParams,
                            0, timestamp);
                    updateCounts();
                } else {
                    GiftSender.getInstance().sendPackageGift(giftItem, sendCount,
                            panelParams.mUserId,
                            panelParams.mUserName,
                            panelParams.mLiveId,
                            panelParams.mRoomId,
                            panelParams.mAppId,
                            panelParams.mFeedId,
                            panelParams.otherParams,
                            0, timestamp);
                }
                // Graffiti text travels with sendPackage; it falls back to the empty string when
                // there is no graffiti data or its text is null, so null is never passed.
                String text = "";
                if (giftItem.mGraffitiData != null) {
                    text = giftItem.mGraffitiData.getGraffitiText();
                }
                if (text == null) {
                    text = "";
                }
                // itemType is read from mPackageInfo, so this path expects package info on the
                // item; the argument after sendCount is 1 for multi-sends and 0 for a single one,
                // e.g. sendCount 5 gives 1.
                packageManager.sendPackage(giftItem.getPackageId(), giftItem.getGiftId(), giftItem.mPackageInfo.itemType, panelParams.mUserId,
                        panelParams.mLiveId, sendCount, sendCount > 1 ? 1 : 0, text, timestamp);
            }
        }

        return true;
    }

    @Override
    protected void refreshData() {
        initPackageManager();
        packageManager.load("gift_panel");
    }

    @Override
    protected boolean checkBalance(GiftItem giftItem, int sendCount) {
        // Adds a package cap on top of the base check: with balance 3, a count of 5 shows the
        // limit toast and returns false, and a count of 3 passes. Items without package info get
        // only the base result.
        boolean inBalance = super.checkBalance(giftItem, sendCount);
        if (inBalance && giftItem.mPackageInfo != null && sendCount > giftItem.mPackageInfo.balance) {
            BdUtilHelper.showToast(TbadkCoreApplication.getInst(), "赠送失败，达到最高发送礼物上限");
            return false;
        }
        return inBalance;
    }

    /**
     * Starts at 0, so the first call to canSendNow passes.
     */
    private long lastSendTime;

    // allows at most one send per second
    @Override
    protected boolean canSendNow() {
        long currentTime = System.currentTimeMillis();
        // Only accepted calls move lastSendTime, so a call 600 ms after the last accepted send is
        // refused and the one-second window is not extended.
        if (currentTime - lastSendTime < 1000) {
            return false;
        }
        lastSendTime = currentTime;
        return true;
    }

    private void onPackageGiftSent() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager may not exist if neither onInit nor sendGift ever ran.
        if (packageManager != null) {
            packageManager.release();
        }
    }

    /**
     * Returns early once the manager is built, so repeated calls keep one instance and one
     * listener.
     */
    private void initPackageManager() {
        if (packageManager != null) {
            return;
        }

        packageManager = new PackageManager();
        packageManager.setListener(new PackageListener() {
            @Override
            public void onGiftSent(boolean success, int errorCode, String errorString, ArrayList<GiftGroup> giftGroupList,
                                   ArrayList<GiftExtra> extras, ArrayList<RewardInfo> rewardInfo) {
                super.onGiftSent(success, errorCode, errorString, giftGroupList, extras, rewardInfo);
                // Toasts only on failure with a non-empty message and when showErrorToast is set;
                // the view gets the result either way, with true where PaidGiftPanel passes its
                // fullRefresh flag.
                if (success == false && !TextUtils.isEmpty(errorString) && showErrorToast) {
                    BdUtilHelper.showToast(TbadkCoreApplication.getInst(), errorString);
                }
                mView.showGifts(true, giftGroupList, extras, rewardInfo, success, errorCode);
            }

            @Override
            public void onPackageChanged(boolean success, int errorCode, String errorString, String packageId, int giftNum) {
                super.onPackageChanged(success, errorCode, errorString, packageId, giftNum);
                // Failed changes and changes without a package id leave the list untouched.
                if (!success) {
                    return;
                }
                if (TextUtils.isEmpty(packageId)) {
                    return;
                }
                // Edits the view's own list in place, so the changes are visible to the view
                // before the update calls below.
                ArrayList<GiftGroup> mGiftList = mView.mGiftList;
                if (mGiftList == null) {
                    return;
                }
                for (GiftGroup giftGroup : mGiftList) {
                    List<GiftItem> giftItems = giftGroup.getGifts();
                    if (giftItems == null) {
                        continue;
                    }
                    // A count of zero removes every matching item through the iterator, because
                    // removing inside a for-each would throw ConcurrentModificationException. Any
                    // other count overwrites the balance of each match, e.g. giftNum 2 sets
                    // balance to 2.
                    if (giftNum == 0) {
                        for (Iterator<GiftItem> iterator = giftItems.iterator(); iterator.hasNext(); ) {
                            GiftItem giftItem = iterator.next();
                            if (giftItem.getPackageId().equals(packageId)) {
                                iterator.remove();
                            }
                        }
                    } else {
                        for (GiftItem giftItem : giftItems) {
                            if (giftItem.getPackageId().equals(packageId)) {
                                giftItem.mPackageInfo.balance = giftNum;
                            }
                        }
                    }
                }
                // After the list is edited, the view either shows its empty-package state or
                // updates that package's balance.
                if (giftNum == 0) {
                    mView.showPackageEmpty(false, success, errorCode);
                } else {
                    mView.updatePackageBalance(packageId, giftNum);
                }
            }
        });
    }

    /**
     * True when the package type key is 10; if that type's attribute also has price 100,
     * onPackageGiftSent runs first. Items with no package info or no type are not package gifts.
     */
    private boolean isPackageGift(GiftItem giftItem) {
        if (giftItem.mPackageInfo != null && giftItem.mPackageInfo.type != null && giftItem.mPackageInfo.type.key == 10) {
            if (giftItem.mPackageInfo.type.attribute != null && giftItem.mPackageInfo.type.attribute.optInt("price") == 100) {
                onPackageGiftSent();
            }
            return true;
        }
        return false;
    }

}

/*
 * Holds the gift panel's groups, categories and two balances, and cleans incoming gift data before
 * storing it. setGiftData prunes empty top-level categories together with their matching group,
 * and can optionally strip disabled or expired items. Once redEnvelopeInfo has been set with its
 * switch on, it then adds a red envelope entrance to the first group. The balance setters store
 * the value and pass it to mPreCheckValueChanged when one is set.
 */
package com.baidu.live.giftpanel.container;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.baidu.live.giftdata.GiftCategory;
import com.baidu.live.giftdata.GiftGroup;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.utils.CollectionUtils;
import com.baidu.searchbox.live.data.pojo.LiveRedEnvelopeSendEntranceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GiftPanelData {
    private LiveRedEnvelopeSendEntranceInfo redEnvelopeInfo;

    public SparseBooleanArray mTabInfos = new SparseBooleanArray();
    public ArrayList<GiftGroup> mGiftList = new ArrayList<>();
    public ArrayList<GiftCategory> mCategoryList = new ArrayList<>();
    public long bearPawNum;
    public long tdouNum;
    public GiftSendPanel.PriceChangeListener mPreCheckValueChanged;

    public void setGiftData(ArrayList<GiftGroup> giftList, ArrayList<GiftCategory> categories, boolean isRecolve) {
        List<GiftCategory> needDeleteCategories;

        // If either list is empty, nothing is changed and the previously stored lists stay in
        // place.
        if (CollectionUtils.size(categories) == 0 || CollectionUtils.size(giftList) == 0) {
            return;
        }
        needDeleteCategories = new ArrayList<>();
        List<GiftGroup> needDeleteL = new ArrayList<>();
        // 没有父分类且没有子分类的分类，连同第一个同 id 的礼物组一起移除
        for (GiftCategory c: categories) {
            if (c == null) {
                continue;
            }
            if (!TextUtils.isEmpty(c.getParentId())) {
                continue;
            }
            if (CollectionUtils.size(c.getChildren()) != 0) {
                continue;
            }
            needDeleteCategories.add(c);
            for(GiftGroup childGift : giftList){
                if (childGift != null && childGift.getId() == c.getId()) {
                    needDeleteL.add(childGift);
                    break;
                }
            }
        }
        if (isRecolve) {
            for (GiftGroup childGift : giftList) {
                if (childGift == null) {
                    continue;
                }
                // Filtering edits each group's item list in place, so the caller's GiftGroup
                // objects change too.
                Iterator<GiftItem> iterator = childGift.getItems().listIterator();

                while (iterator.hasNext()) {
                    GiftItem giftItem = iterator.next();
                    if (giftItem != null && (giftItem.isDisabled() || giftItem.isExpired())) {
                        iterator.remove();
                    }
                }

            }
        }

        // Removals are collected first and applied after the loops, because removing from an
        // ArrayList while walking it with for-each throws ConcurrentModificationException.
        if (needDeleteCategories.size() > 0) {
            categories.removeAll(needDeleteCategories);
        }
        if (needDeleteL.size() > 0) {
            giftList.removeAll(needDeleteL);
        }
        // The entrance is inserted after pruning, so it goes into the first group of the final
        // list.
        if (redEnvelopeInfo != null && redEnvelopeInfo.switchOn) {
            insertRedEnvelopeEntrance(giftList);
        }

        // The given lists are stored as they are, not copied, so later edits by the caller show up
        // here.
        this.mGiftList = giftList;
        this.mCategoryList = categories;
    }

    /**
     * 红包入口插入到第一个礼物组的第二位
     */
    private void insertRedEnvelopeEntrance(List<GiftGroup> giftList) {
        if (giftList == null || giftList.isEmpty()) {
            return;
        }
        GiftGroup headList = giftList.get(0);
        // A locked head group, or one that already holds a red envelope item, gets no entrance, so
        // repeated calls do not add duplicates.
        if (headList.isLocked()) {
            return;
        }
        List<GiftItem> gifts = headList.getItems();
        boolean hasRedEnvelope = false;
        for (GiftItem gift : gifts) {
            if (gift.isRedEnvelope()) {
                hasRedEnvelope = true;
                break;
            }
        }
        if (hasRedEnvelope) {
            return;
        }
        GiftItem redEnvelope = new GiftItem();
        redEnvelope.setRedEnvelope(true);
        redEnvelope.setTag(redEnvelopeInfo.tag);
        redEnvelope.setThumbnailUrl(redEnvelopeInfo.thumbnailUrl);
        // A blank name in redEnvelopeInfo falls back to the default label.
        redEnvelope.setName(TextUtils.isEmpty(redEnvelopeInfo.name) ? "发红包" : redEnvelopeInfo.name);
        redEnvelope.setTip(redEnvelopeInfo.tip);

        // Index 1 keeps the first gift in front. An empty head group gets the entrance at index 0.
        gifts.add(Math.min(1, gifts.size()), redEnvelope);
    }

    public boolean hasGifts() {
        return mGiftList != null && !mGiftList.isEmpty();
    }

    /**
     * Returns the index of the first group whose id equals giftTabId, skipping null groups. A null
     * list or an empty id gives -1.
     */
    public int indexOfGift (String giftTabId) {
        if (mGiftList == null || TextUtils.isEmpty(giftTabId)) {
            return -1;
        }

        for (int i = 0; i < mGiftList.size(); i++) {
            GiftGroup g = mGiftList.get(i);
            if (g == null) {
                continue;
            }

            if (giftTabId.equals(g.getId())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns true when the group at position is present and unlocked and every non-null item has
     * type 6. A group with no items also gives true, while a position at or past the end gives
     * false.
     */
    public boolean isRedEnvelopeOnly(int position) {
        if (mGiftList.size() <= position) {
            return false;
        }
        if (mGiftList.get(position) == null) {
            return false;
        }
        if (mGiftList.get(position).isLocked()) {
            return false;
        }
        List<GiftItem> items = mGiftList.get(position).getItems();
        for (GiftItem item : items) {
            if (item == null) {
                continue;
            }
            if (item.getType() != 6) {
                return false;
            }
        }
        return true;
    }

    /**
     * The two setters notify different callbacks: tdou changes go to onCountChanged, and bear paw
     * changes go to onBalanceChanged.
     */
    public void setTdouNum(long tdouNum) {
        this.tdouNum = tdouNum;
        if (mPreCheckValueChanged != null) {
            mPreCheckValueChanged.onCountChanged(this.tdouNum);
        }
    }

    public void setBearPawNum(long bearPawNum) {
        this.bearPawNum = bearPawNum;
        if (mPreCheckValueChanged != null) {
            mPreCheckValueChanged.onBalanceChanged(this.bearPawNum);
        }
    }

    public void setRedEnvelopeInfo(LiveRedEnvelopeSendEntranceInfo info) {
        this.redEnvelopeInfo = info;
    }
}

/*
 * Shows small gift notifications in up to two on-screen slots and keeps the gifts that cannot be
 * shown yet in a priority-ordered pending queue. addGift first tries to add an incoming gift's
 * count to the gift a usable slot is showing, then to a matching queued entry; otherwise
 * dispatchGift sends it on. The current account's gifts go to showGift, which may take over a busy
 * slot. Other gifts are queued, trimmed and drained into idle slots. Each slot calls back through
 * slotListener when a gift ends, frees the slot or is taken over, which re-queues unfinished gifts
 * and pulls the next one from the queue. Orientation decides whether the first slot is usable: in
 * landscape only the second slot plays.
 */
package com.baidu.live.master.gift.smallgift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.manager.LiveSyncManager;
import com.baidu.live.master.gift.GiftController;
import com.baidu.live.master.gift.GiftHelper;
import com.baidu.live.master.gift.GiftMessage.GiftInfo;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.resource.R;

import java.util.ArrayList;
import java.util.Collections;

public class SmallGiftPanel {
    public static final int COMBO_MAX_COUNT = 99;
    public static final int COMBO_SPEC_CNT_THRESHOLD = 10;
    public static final int MAX_COMBO_SHOW_TIME = 3000;
    public static final int MAX_COMBO_SHOW_TIME_SPEC_CNT = 6000;
    private boolean directMode = false;
    private GiftController host;
    private boolean mode;
    private ArrayList<GiftInfo> pendingQueue;
    private View panelView;
    private int panelWidth;
    private Context context;
    private boolean hideGiftView = false;
    private boolean isLandscape;
    private SmallGiftSlot slot1;
    private SmallGiftSlot slot2;
    private AlaSmallGiftView giftView1;
    private AlaSmallGiftView giftView2;
    private boolean secondSlotDisabled;
    private int bottomMargin;
    /**
     * Shared by both slots; every callback runs against this panel's single pendingQueue.
     */
    private SmallGiftSlot.SlotListener slotListener = new SmallGiftSlot.SlotListener() {
        @Override
        public void onGiftFinished(GiftInfo giftInfo) {
            if (giftInfo != null) {
                SmallGiftPanel.this.onGiftIgnored(giftInfo);
            }
        }

        // Runs after the slot has cleared its current gift, so drainQueue sees it as idle.
        @Override
        public void onSlotFree() {
            if (SmallGiftPanel.this.isQueueEmpty()) {
                return;
            }
            SmallGiftPanel.this.drainQueue();
        }

        // A gift whose count has already reached its total is dropped; only partly counted gifts
        // go back into the queue.
        @Override
        public void onGiftIntercepted(GiftInfo curGift) {
            if (curGift == null) {
                return;
            }
            if (curGift.curGiftCnt >= curGift.giftCnt) {
                return;
            }
            SmallGiftPanel.this.onGiftIgnored(curGift);
            curGift.hasIntercepted = true;
            // Re-queue the interrupted gift; own gifts rank above others
            if (SmallGiftPanel.this.host.isHighPriority(curGift)) {
                if (curGift.userId.equals(TbadkCoreApplication.getCurrentAccount())) {
                    curGift.priority = 10;
                } else {
                    curGift.priority = 8;
                }
            } else if (curGift.userId.equals(TbadkCoreApplication.getCurrentAccount())) {
                curGift.priority = 4;
            } else {
                curGift.priority = 2;
            }
            SmallGiftPanel.this.insertByPriority(curGift);
        }
    };

    /**
     * Adds the source count to the target and moves the target's time to the source's, so each
     * merge restarts the 3000 ms merge window and the slot's display timer.
     */
    public static void mergeInto(GiftInfo dst, GiftInfo src) {
        GiftHelper.mergeGiftInfo(dst, src);
        dst.giftCnt += src.giftCnt;
        dst.setTime(src.getTime());
    }

    /**
     * Refuses a null target, an empty or different genKey, a time gap over 3000 ms, or a source
     * count above 99. For example, target time 1000 and source time 3500 differ by 2500 and merge,
     * while source time 4100 differs by 3100 and does not.
     */
    public static boolean isMergeable(GiftInfo dst, GiftInfo src) {
        if (dst == null || StringUtils.isNull(dst.genKey) || !dst.genKey.equals(src.genKey) || Math.abs(src.getTime() - dst.getTime()) > 3000 || src.giftCnt > 99) {
            return false;
        }
        return true;
    }

    /**
     * Runs only after neither slot could take the counts.
     */
    private void mergeGift(GiftInfo newGiftInfo) {
        boolean merged = false;
        // The first matching queued entry receives the counts. Only when none matches does the gift
        // enter the queue as a new entry.
        for (GiftInfo queueGift : this.pendingQueue) {
            if (isMergeable(queueGift, newGiftInfo)) {
                merged = true;
                mergeInto(queueGift, newGiftInfo);
                break;
            }
        }
        if (!merged) {
            dispatchGift(newGiftInfo);
        }
    }

    public SmallGiftPanel(Context context, GiftController host) {
        this.context = context;
        this.host = host;
        initLists();
        initViews();
    }

    /**
     * mode is passed to both gift views; the view inflation in the two-argument constructor must
     * already have run.
     */
    public SmallGiftPanel(Context context, GiftController host, boolean mode) {
        this(context, host);
        this.mode = mode;
        this.giftView1.setMode(mode);
        this.giftView2.setMode(mode);
    }

    /**
     * Stored for later portrait layouts and applied at once when the current params support
     * margins.
     */
    public void setBottomMargin(int margin) {
        this.bottomMargin = margin;
        if (this.panelView != null && (this.panelView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.panelView.getLayoutParams();
            params.bottomMargin = margin;
            this.panelView.setLayoutParams(params);
        }
    }

    /**
     * Landscape top offset: 60 dp for the live type checked here, otherwise the sdk_ds150
     * dimension plus 29 dp.
     */
    public int getPanelOffset() {
        if (LiveSession.getInstance().isLiveTypeThree()) {
            return BdUtilHelper.dip2px(this.context, 60.0f);
        }
        return ((int) this.context.getResources().getDimension(R.dimen.sdk_ds150)) + DimensionUtil.dp2px(this.context, 29.0f);
    }

    private void initLists() {
        this.pendingQueue = new ArrayList();
        this.panelWidth = (int) this.context.getResources().getDimension(R.dimen.sdk_ds650);
    }

    /**
     * Both slots share slotListener; the layout is set before the panel view is handed to the
     * host.
     */
    private void initViews() {
        this.panelView = LayoutInflater.from(this.context).inflate(R.layout.live_master_ala_small_gift_panel_layout, null);
        this.giftView1 = (AlaSmallGiftView) this.panelView.findViewById(R.id.alaSmallGift1);
        this.giftView2 = (AlaSmallGiftView) this.panelView.findViewById(R.id.alaSmallGift2);
        this.slot1 = new SmallGiftSlot(this.giftView1);
        this.slot1.setListener(this.slotListener);
        this.slot2 = new SmallGiftSlot(this.giftView2);
        this.slot2.setListener(this.slotListener);
        updateLayoutForOrientation(UtilHelper.getRealScreenOrientation(this.context));
        this.host.attachView(this.panelView);
    }

    /**
     * Value 2 selects landscape, with a fixed panelWidth pinned to the top; value 1 selects
     * full-width portrait pinned to the bottom with bottomMargin. Any other value counts as not
     * landscape and leaves the layout params as they were.
     */
    private void updateLayoutForOrientation(int ori) {
        boolean landscape;
        if (ori == 2) {
            landscape = true;
        } else {
            landscape = false;
        }
        this.isLandscape = landscape;
        if (this.isLandscape) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.panelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = getPanelOffset();
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            this.panelView.setLayoutParams(lp);
        } else if (ori == 1) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = this.bottomMargin;
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            this.panelView.setLayoutParams(lp);
        }
        updateFirstViewVisibility();
    }

    /**
     * Only hides the first view; nothing here makes it visible again.
     */
    private void updateFirstViewVisibility() {
        if (this.isLandscape || this.hideGiftView) {
            this.giftView1.setVisibility(View.GONE);
        }
    }

    private boolean isFirstSlotUsable() {
        return !this.isLandscape && !this.hideGiftView;
    }

    private boolean isSecondSlotUsable() {
        return !this.secondSlotDisabled;
    }

    /**
     * Re-reads the orientation, then restarts each slot's one-second hide check so a gift that has
     * finished counting is timed out again.
     */
    public void refreshLayout() {
        updateLayoutForOrientation(UtilHelper.getRealScreenOrientation(this.context));
        if (this.slot1 != null) {
            this.slot1.scheduleHideCheck();
        }
        if (this.slot2 != null) {
            this.slot2.scheduleHideCheck();
        }
    }

    /**
     * Gifts without a user or gift id are dropped. Merging into a slot comes first so repeated
     * sends add to the count already on screen.
     */
    public void addGift(GiftInfo info) {
        boolean added = false;
        if (info == null || StringUtils.isNull(info.userId) || StringUtils.isNull(info.giftId)) {
            return;
        }
        if (isFirstSlotUsable() && this.slot1.tryMerge(info)) {
            added = true;
        } else if (isSecondSlotUsable() && this.slot2.tryMerge(info)) {
            added = true;
        }
        if (!added) {
            mergeGift(info);
        }
    }

    /**
     * The current account's gifts skip the queue. Errors from trimming are printed and ignored so
     * that draining still runs.
     */
    private void dispatchGift(GiftInfo info) {
        if (info.userId.equals(TbadkCoreApplication.getCurrentAccount())) {
            showGift(info);
            return;
        }
        this.pendingQueue.add(info);
        try {
            trimQueue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        drainQueue();
    }

    /**
     * A slot is taken over only if it is usable, is not showing the current account's gift, and
     * holds a gift of strictly lower priority. hasHigherPriority is false for an idle slot, so a
     * gift that takes neither slot is queued and then drained into any idle slot.
     */
    public void showGift(GiftInfo info) {
        if (this.directMode) {
            insertByPriority(info);
        } else if (isFirstSlotUsable() && !this.slot1.isSelfGift() && this.slot1.hasHigherPriority(info)) {
            this.slot1.showGift(info);
        } else if (!isSecondSlotUsable() || this.slot2.isSelfGift() || !this.slot2.hasHigherPriority(info)) {
            insertByPriority(info);
            drainQueue();
        } else {
            this.slot2.showGift(info);
        }
    }

    /**
     * Inserts before the first entry of strictly lower priority, so equal priorities keep arrival
     * order. For example, queue priorities [10, 4, 2] plus a new 4 give [10, 4, 4, 2].
     */
    private void insertByPriority(GiftInfo info) {
        int insertIndex = -1;
        for (int i = 0; i < this.pendingQueue.size(); i++) {
            if (info.priority > this.pendingQueue.get(i).priority) {
                insertIndex = i;
                break;
            }
        }
        if (insertIndex == -1) {
            this.pendingQueue.add(info);
        } else {
            this.pendingQueue.add(insertIndex, info);
        }
        try {
            trimQueue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // When the queue reaches the synced limit, keep only the top 70% by priority
    private void trimQueue() {
        if (this.pendingQueue != null) {
            int kMaxQueueSize;
            if (LiveSyncManager.getInstance().mSyncData != null) {
                kMaxQueueSize = LiveSyncManager.getInstance().mSyncData.queueLimitGiftSmallMax;
            } else {
                kMaxQueueSize = 0;
            }
            if (kMaxQueueSize > 0 && this.pendingQueue.size() >= kMaxQueueSize) {
                Collections.sort(this.pendingQueue, new GiftInfo.GiftPriorityComparator());
                int qs = Math.max((int) (((float) kMaxQueueSize) * 0.7f), 1);
                ArrayList<GiftInfo> tempQueue = new ArrayList(this.pendingQueue.subList(0, qs));
                this.pendingQueue.clear();
                this.pendingQueue.addAll(tempQueue);
            }
        }
    }

    /**
     * Repeats until the queue is empty or no usable slot is idle; null entries are removed and
     * skipped.
     */
    private void drainQueue() {
        if (!this.pendingQueue.isEmpty() && !this.directMode) {
            if ((!isFirstSlotUsable() || !this.slot1.isIdle()) && (!isSecondSlotUsable() || !this.slot2.isIdle())) {
                return;
            }
            GiftInfo curGift = this.pendingQueue.remove(0);
            if (curGift == null) {
                drainQueue();
                return;
            }
            // Restarts the gift's clock so its display time is counted from when it starts
            // playing, not from when it was queued.
            curGift.setTime(System.currentTimeMillis());
            playInSlot(curGift);
            drainQueue();
        }
    }

    /**
     * The first slot is preferred when it is usable and idle.
     */
    private void playInSlot(GiftInfo info) {
        if (isFirstSlotUsable() && this.slot1.isIdle()) {
            this.slot1.tryShowGift(info);
        } else if (isSecondSlotUsable() && this.slot2.isIdle()) {
            this.slot2.tryShowGift(info);
        }
    }

    public boolean isQueueEmpty() {
        return this.pendingQueue.isEmpty();
    }

    public View getPanelView() {
        return this.panelView;
    }

    /**
     * Also clears directMode and drops the context.
     */
    public void reset() {
        this.directMode = false;
        if (this.pendingQueue != null) {
            this.pendingQueue.clear();
        }
        if (this.slot1 != null) {
            this.slot1.reset();
        }
        if (this.slot2 != null) {
            this.slot2.reset();
        }
        this.context = null;
    }

    /**
     * Hiding makes the first slot unusable for new gifts as well as making its view gone.
     */
    public void setFirstViewHidden(boolean hidden) {
        this.hideGiftView = hidden;
        updateFirstViewVisibility();
    }

    private void onGiftIgnored(GiftInfo info) {
    }
}

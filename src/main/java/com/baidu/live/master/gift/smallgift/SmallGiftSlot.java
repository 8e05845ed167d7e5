/*
 * Plays one gift at a time in one AlaSmallGiftView, driven by a Handler and the view's animation
 * callbacks. tryShowGift stores the gift and posts message 1 to bind it and start the animation.
 * Animation start and each repeat post message 2, which advances the shown count. hideCheckTask
 * checks once a second and sends message 3 to clear the gift once its display time has passed and
 * the count has caught up. When the animation ends, the slot tells its listener that the gift
 * finished and that the slot is free.
 */
package com.baidu.live.master.gift.smallgift;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.gift.GiftHelper;
import com.baidu.live.master.gift.GiftMessage.GiftInfo;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class SmallGiftSlot {
    private AlaSmallGiftView.SmallAnimCallBack animationCallback = new AlaSmallGiftView.SmallAnimCallBack() {
        @Override
        public void onAnimationStart() {
            SmallGiftSlot.this.handler.sendEmptyMessage(2);
        }

        // The gift is reported before currentGift is cleared so the listener still receives it.
        // onSlotFree comes after the clear so the slot already reads as idle.
        @Override
        public void onAnimationEnd(View view) {
            view.setVisibility(View.INVISIBLE);
            view.clearAnimation();
            if (SmallGiftSlot.this.listener != null) {
                SmallGiftSlot.this.listener.onGiftFinished(SmallGiftSlot.this.currentGift);
            }
            SmallGiftSlot.this.currentGift = null;
            if (SmallGiftSlot.this.listener != null) {
                SmallGiftSlot.this.listener.onSlotFree();
            }
        }

        // A 240 ms delay spaces out the count steps while the animation repeats.
        @Override
        public void onAnimationRepeat() {
            SmallGiftSlot.this.handler.sendEmptyMessageDelayed(2, 240);
        }
    };
    // 1: display gift, 2: update count, 3: finish gift
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    SmallGiftSlot.this.displayGift();
                    break;
                case 2:
                    SmallGiftSlot.this.updateGiftCount();
                    break;
                case 3:
                    SmallGiftSlot.this.finishGift();
                    break;
            }
            return false;
        }
    });
    private AlaSmallGiftView giftView;
    private GiftInfo currentGift;
    private SlotListener listener;
    private int displayDuration;
    /**
     * Reschedules itself every 1000 ms while the gift is younger than displayDuration or still
     * counting. Because every count step and every merge refresh the gift's time, the timeout is
     * measured from the last change. Pending show and count messages are dropped before the finish
     * is sent.
     */
    private Runnable hideCheckTask = new Runnable() {
        @Override
        public void run() {
            if (SmallGiftSlot.this.currentGift != null) {
                if (System.currentTimeMillis() - SmallGiftSlot.this.currentGift.getTime() < ((long) SmallGiftSlot.this.displayDuration) || SmallGiftSlot.this.currentGift.curGiftCnt < SmallGiftSlot.this.currentGift.giftCnt) {
                    SmallGiftSlot.this.handler.postDelayed(SmallGiftSlot.this.hideCheckTask, 1000);
                    return;
                }
                SmallGiftSlot.this.handler.removeMessages(2);
                SmallGiftSlot.this.handler.removeMessages(1);
                SmallGiftSlot.this.handler.sendEmptyMessage(3);
            }
        }
    };

    public interface SlotListener {
        void onGiftFinished(GiftInfo giftInfo);

        void onGiftIntercepted(GiftInfo giftInfo);

        void onSlotFree();
    }

    public SmallGiftSlot(AlaSmallGiftView view) {
        this.giftView = view;
        this.giftView.setSmallAnimCallBack(this.animationCallback);
    }

    public boolean isIdle() {
        return this.currentGift == null;
    }

    public boolean isSelfGift() {
        return this.currentGift != null && !StringUtils.isNull(this.currentGift.userId) && this.currentGift.userId.equals(TbadkCoreApplication.getCurrentAccount());
    }

    public boolean hasHigherPriority(GiftInfo info) {
        return (info == null || this.currentGift == null) ? false : info.priority > this.currentGift.priority;
    }

    /**
     * Refuses while a gift is held, or while the view is still visible from the previous gift.
     */
    public boolean tryShowGift(GiftInfo info) {
        if (this.giftView == null || this.giftView.getVisibility() == View.VISIBLE || this.currentGift != null) {
            return false;
        }
        if (info == null || StringUtils.isNull(info.userId) || StringUtils.isNull(info.giftId)) {
            return false;
        }
        this.currentGift = info;
        updateDisplayDuration();
        this.handler.sendEmptyMessage(1);
        this.handler.postDelayed(this.hideCheckTask, 1000);
        return true;
    }

    /**
     * Takes over the slot at once. Pending work is cancelled, and the old gift goes to the
     * listener, which may re-queue it. The new gift is bound without starting the animation;
     * message 2 begins counting.
     */
    public void showGift(GiftInfo info) {
        removeCallbacks();
        if (this.listener != null) {
            this.listener.onGiftIntercepted(this.currentGift);
            this.currentGift = null;
        }
        this.currentGift = info;
        updateDisplayDuration();
        this.giftView.setVisibility(View.VISIBLE);
        this.giftView.setTag(this.currentGift.getViewTag());
        this.giftView.bindGift(this.currentGift, false);
        this.handler.postDelayed(this.hideCheckTask, 1000);
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Totals above 10 show for 6000 ms and the rest for 3000 ms; for example, a total of 11 gives
     * 6000 and a total of 10 gives 3000.
     */
    private void updateDisplayDuration() {
        boolean isLargeCount;
        if (this.currentGift.giftCnt > 10) {
            isLargeCount = true;
        } else {
            isLargeCount = false;
        }
        this.displayDuration = isLargeCount ? 6000 : 3000;
    }

    public void reset() {
        removeCallbacks();
        if (this.giftView != null) {
            this.giftView.reset();
        }
    }

    /**
     * Cancels the hide check and all three message types so that no stale step acts on the next
     * gift.
     */
    private void removeCallbacks() {
        this.handler.removeCallbacks(this.hideCheckTask);
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
    }

    /**
     * Succeeds only while the slot holds a gift with both ids set. A merge raises giftCnt, so
     * counting and the hide check continue.
     */
    public boolean tryMerge(GiftInfo info) {
        boolean merged = true;
        if (this.currentGift == null || StringUtils.isNull(this.currentGift.userId) || StringUtils.isNull(this.currentGift.giftId)) {
            return false;
        }
        if (SmallGiftPanel.isMergeable(this.currentGift, info)) {
            SmallGiftPanel.mergeInto(this.currentGift, info);
        } else {
            merged = false;
        }
        return merged;
    }

    /**
     * Skips if the slot was emptied before the message ran.
     */
    private void displayGift() {
        if (this.currentGift == null) {
            return;
        }
        this.giftView.setVisibility(View.VISIBLE);
        this.giftView.setTag(this.currentGift.getViewTag());
        this.giftView.bindGift(this.currentGift, false);
        this.giftView.startAnimation();
        updateGiftCount();
    }

    /**
     * Clears the view only; currentGift is cleared when the animation end callback runs.
     */
    private void finishGift() {
        if (this.currentGift != null) {
            GiftHelper.onGiftFinish(this.currentGift);
        }
        this.giftView.clearGift();
    }

    // Large counts jump straight to the total; small ones count up by one
    private void updateGiftCount() {
        if (this.giftView.getVisibility() == View.VISIBLE) {
            this.giftView.clearAnimation();
            if (this.currentGift == null) {
                return;
            }
            if (this.currentGift.curGiftCnt >= this.currentGift.giftCnt) {
                this.handler.sendEmptyMessageDelayed(2, 240);
                return;
            }
            long nextCount;
            this.currentGift.setTime(System.currentTimeMillis());
            boolean isLargeCount = this.currentGift.giftCnt > 10;
            GiftInfo giftInfo = this.currentGift;
            if (isLargeCount) {
                nextCount = this.currentGift.giftCnt;
            } else {
                GiftInfo giftInfo2 = this.currentGift;
                nextCount = this.currentGift.curGiftCnt + 1;
                giftInfo2.curGiftCnt = nextCount;
            }
            giftInfo.curGiftCnt = nextCount;
            this.giftView.updateCount(this.currentGift);
        }
    }

    /**
     * Restarts the check only for a gift whose count has finished; a gift that is still counting
     * already has a check scheduled.
     */
    public void scheduleHideCheck() {
        if (this.currentGift != null && this.currentGift.giftCnt == this.currentGift.curGiftCnt) {
            this.handler.removeCallbacks(this.hideCheckTask);
            this.handler.postDelayed(this.hideCheckTask, 1000);
        }
    }

    public void setListener(SlotListener listener) {
        this.listener = listener;
    }
}

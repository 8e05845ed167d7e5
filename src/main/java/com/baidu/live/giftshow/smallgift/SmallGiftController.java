package com.baidu.live.giftshow.smallgift;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import com.baidu.livegift.data.GiftData;
import com.baidu.searchbox.live.data.pojo.LiveBean;

import java.util.ArrayList;

/**
 * Plays gifts one after another on one small-gift bar: counts each gift up to its count, keeps it
 * a while (longer for a large count), then shows the next gift queued on this bar or hides the bar.
 */
public class SmallGiftController {

    /** step between two counts of the combo, and the least time a counted-out gift stays, in milliseconds */
    private static final int COUNT_STEP = 300;
    private static final int MIN_SHOW_TIME = 1000;

    public interface Listener {
        void onGiftShown(GiftData gift);

        /** the bar has counted its gift out and has nothing queued: it can take a next gift */
        void onPanelIdle();

        /** a gift taken off the bar before its count was shown out */
        void onGiftPending(GiftData gift);
    }

    private final AlaSmallGiftView giftView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<GiftData> queue = new ArrayList<>();
    private Listener listener;
    private GiftData currentGift;
    /** counting its gift up, or showing it its least time */
    private boolean busy;

    private final Runnable countTask = new Runnable() {
        @Override
        public void run() {
            countUp();
        }
    };

    private final Runnable idleTask = new Runnable() {
        @Override
        public void run() {
            busy = false;
            if (!queue.isEmpty()) {
                handler.removeCallbacks(hideTask);
                finishGift();
            } else if (listener != null) {
                listener.onPanelIdle();
            }
        }
    };

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            finishGift();
        }
    };

    public SmallGiftController(AlaSmallGiftView giftView, LiveBean liveBean) {
        this.giftView = giftView;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setInfoVisible(boolean visible) {
        giftView.setInfoVisible(visible);
    }

    /** the bar is on screen (in the room's window), where gifts can show */
    public boolean isShowing() {
        return giftView.isAttachedToWindow();
    }

    public boolean isBusy() {
        return busy;
    }

    /** free, or showing a gift of no higher priority than this one */
    public boolean canAccept(GiftData gift) {
        return gift != null && (currentGift == null || gift.priority >= currentGift.priority);
    }

    public String currentGiftId() {
        return currentGift == null ? "" : currentGift.getGroupKey();
    }

    /** Shows the gift now; a gift not yet counted out goes back to the panel as pending. */
    public void show(GiftData gift) {
        handler.removeCallbacksAndMessages(null);
        busy = true;
        if (currentGift != null && currentGift != gift && listener != null) {
            listener.onGiftPending(currentGift);
        }
        currentGift = gift;
        if (gift.curGiftCnt <= 0 || gift.curGiftCnt > gift.giftCnt) {
            gift.curGiftCnt = gift.giftCnt >= SmallGiftPanelManager.COMBO_SPEC_CNT_THRESHOLD ? gift.giftCnt : 1;
        }
        gift.setShowTime(System.currentTimeMillis());
        giftView.bind(gift);
        if (listener != null) {
            listener.onGiftShown(gift);
        }
        scheduleNext();
    }

    /** Adds the gift's count to the shown one when it is the same sender's same gift. */
    public boolean tryMerge(GiftData gift) {
        if (currentGift == null || gift == currentGift || !SmallGiftPanelManager.isSameGift(currentGift, gift)) {
            return false;
        }
        SmallGiftPanelManager.mergeGift(currentGift, gift);
        handler.removeCallbacksAndMessages(null);
        busy = true;
        scheduleNext();
        return true;
    }

    /** to be shown on this bar once its gift is done */
    public void queue(GiftData gift) {
        queue.add(gift);
        if (!busy) {
            handler.removeCallbacks(hideTask);
            finishGift();
        }
    }

    private void scheduleNext() {
        if (currentGift.curGiftCnt < currentGift.giftCnt) {
            handler.postDelayed(countTask, COUNT_STEP);
        } else {
            handler.postDelayed(idleTask, MIN_SHOW_TIME);
            handler.postDelayed(hideTask, currentGift.giftCnt >= SmallGiftPanelManager.COMBO_SPEC_CNT_THRESHOLD
                    ? SmallGiftPanelManager.MAX_COMBO_SHOW_TIME_SPEC_CNT : SmallGiftPanelManager.MAX_COMBO_SHOW_TIME);
        }
    }

    private void countUp() {
        if (currentGift == null) {
            return;
        }
        long left = currentGift.giftCnt - currentGift.curGiftCnt;
        // Beyond the combo's top a count jumps to the whole number.
        currentGift.curGiftCnt = left > SmallGiftPanelManager.COMBO_MAX_COUNT ? currentGift.giftCnt : currentGift.curGiftCnt + 1;
        giftView.showCount(currentGift.curGiftCnt);
        scheduleNext();
    }

    private void finishGift() {
        if (!queue.isEmpty()) {
            GiftData next = queue.remove(0);
            currentGift = null;
            show(next);
            return;
        }
        currentGift = null;
        busy = false;
        giftView.hideGift();
        if (listener != null) {
            listener.onPanelIdle();
        }
    }

    /** Shows the current gift again (after the layout changed). */
    public void refresh() {
        if (currentGift != null) {
            giftView.bind(currentGift);
        }
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        currentGift = null;
        busy = false;
        giftView.hideGift();
    }

    /** Drops what the bar shows and lines its content up at the top or the bottom. */
    public void resetLayout(boolean topAlign) {
        clear();
        giftView.setGravity(topAlign ? Gravity.TOP : Gravity.BOTTOM);
    }
}

package com.baidu.live.giftshow.biggift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.baidu.live.giftshow.GiftShowController;
import com.baidu.live.giftshow.dynamicgift.AlaDynamicVideoGiftLayout;
import com.baidu.livegift.data.GiftData;
import com.baidu.searchbox.live.frame.LiveStore;

import java.util.ArrayList;

/**
 * 大礼物队列：plays big gifts (effect gifts and entry effects) one after another, higher priority
 * first, in a video layout over the gift show panel. When the queue runs empty the layout leaves the
 * panel and the graffiti queue goes on. While inactive only the user's own gifts (priority 9) play.
 */
public class BigGiftManager {
    private Context context;
    private LiveStore liveStore;
    private GiftShowController controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<GiftData> queue = new ArrayList<>();
    private AlaDynamicVideoGiftLayout giftLayout;
    private GiftData playing;
    private boolean active = true;

    private final BigGiftCallback callback = new BigGiftCallback() {
        @Override
        public void onBigGiftStart(GiftData gift) {
        }

        @Override
        public void onBigGiftFinish(GiftData gift) {
            // Posted, since a gift without its video finishes inside startPlayback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    playing = null;
                    showNext();
                }
            });
        }
    };

    public BigGiftManager(Context context, LiveStore liveStore, GiftShowController controller) {
        this.context = context;
        this.liveStore = liveStore;
        this.controller = controller;
    }

    /** Queued after the gifts of the same or higher priority. */
    public void enqueue(GiftData data) {
        int index = queue.size();
        for (int i = 0; i < queue.size(); i++) {
            if (data.priority > queue.get(i).priority) {
                index = i;
                break;
            }
        }
        queue.add(index, data);
    }

    public void showNext() {
        if (playing != null || context == null) {
            return;
        }
        GiftData next = null;
        while (!queue.isEmpty() && next == null) {
            GiftData data = queue.remove(0);
            if (active || data.priority == 9) {
                next = data;
            }
        }
        if (next == null) {
            controller.removeBigGiftViews();
            controller.resumeGiftPanel();
            return;
        }
        playing = next;
        if (giftLayout == null) {
            giftLayout = new AlaDynamicVideoGiftLayout(context);
            giftLayout.setBigGiftCallBack(callback);
        }
        giftLayout.setLiveStore(liveStore);
        giftLayout.setHost(controller.isFromMaster);
        controller.attachViewWithParams(giftLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        giftLayout.startGift(next.giftItem, next);
        giftLayout.startPlayback();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Lays the playing layout out again over the whole panel (the screen turned). */
    public void refreshLayout() {
        if (giftLayout != null) {
            giftLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /** Keeps the playing big gift over the panel's other views. */
    public void refreshPosition() {
        if (giftLayout != null && giftLayout.getParent() != null) {
            giftLayout.bringToFront();
        }
    }

    /** Drops the queue and stops the gift that plays. */
    public void stopAll() {
        queue.clear();
        handler.removeCallbacksAndMessages(null);
        playing = null;
        if (giftLayout != null) {
            giftLayout.stopPlayback();
        }
        controller.removeBigGiftViews();
    }

    public void release() {
        stopAll();
        if (giftLayout != null) {
            giftLayout.release();
            giftLayout = null;
        }
        context = null;
        liveStore = null;
    }
}

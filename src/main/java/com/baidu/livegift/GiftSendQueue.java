/*
 * Sends gifts one at a time and batches gift-list requests through a single Requester. requestGift
 * collects result callbacks and fires a list request. onGiftsLoaded answers all of them with the
 * result, while a request failure or a two-second timeout answers them with false and null.
 * addGift sends a gift at once when nothing is in flight; otherwise it merges the gift into a
 * keyed queue that a Handler drains one send at a time. The drain relies on the sending flag,
 * which sendGiftNow sets and the sent or complete callbacks clear. reset drops all state.
 */
package com.baidu.livegift;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.live.arch.frame.Store;
import com.baidu.live.giftdata.BalanceGiftInfo;
import com.baidu.live.giftdata.PendingGift;
import com.baidu.livegift.model.GiftListResult;
import com.baidu.livegift.request.Requester;
import com.baidu.livegift.request.RequesterImpl;
import com.baidu.searchbox.live.frame.LiveState;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GiftSendQueue {
    private Handler handler;
    private GiftListener listener;
    /**
     * Insertion-ordered set, so each callback is held once and notified in the order it first
     * asked.
     */
    private Set<ResultCallback> pendingCallbacks;
    /**
     * Gifts waiting while a send is in flight, keyed by buildKey; HashMap order decides which is
     * sent next.
     */
    private Map<String, PendingGift> pendingGifts;
    private Requester requester;
    private Store<LiveState> stateDispatcher;
    /**
     * True from sendGiftNow until onGiftSent or onSendComplete; while set, addGift queues instead
     * of sending.
     */
    private boolean sending = false;
    private Requester.Callbacks requestCallback;
    /**
     * One shared instance, so sendRequest can cancel the previous timeout before posting a new
     * one.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            GiftSendQueue.this.notifyFailure();
        }
    };

    public interface GiftListener {
    }

    public interface ResultCallback {
        void onResult(boolean success, GiftListResult sendResult);
    }

    /**
     * The holder class makes creation lazy and thread-safe through class initialization.
     */
    private static class InstanceHolder {
        private static final GiftSendQueue INSTANCE = new GiftSendQueue();
    }

    public static GiftSendQueue getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setStateDispatcher(Store<LiveState> stateDispatcher) {
        this.stateDispatcher = stateDispatcher;
    }

    public void setListener(GiftListener listener) {
        this.listener = listener;
    }

    public void requestGift(String templateId, String roomId, String benefitUid, ResultCallback callback) {
        if (this.pendingCallbacks == null) {
            this.pendingCallbacks = new LinkedHashSet();
        }
        // A callback already waiting does not start another request, but a new callback always
        // does, even with one in flight. Example: A asks, then A again, giving one request; then B
        // asks, giving a second.
        if (this.pendingCallbacks.isEmpty() || !this.pendingCallbacks.contains(callback)) {
            this.pendingCallbacks.add(callback);
            sendRequest(templateId, roomId, benefitUid);
            return;
        }
        this.pendingCallbacks.add(callback);
    }

    public void addGift(PendingGift gift) {
        if (gift == null) {
            return;
        }
        // Queues when a send is in flight or earlier gifts still wait, so a new gift does not
        // bypass waiting ones.
        if (this.sending || (this.pendingGifts != null && !this.pendingGifts.isEmpty())) {
            if (this.pendingGifts == null) {
                this.pendingGifts = new HashMap();
            }
            // The key includes the count, so only gifts equal in every field merge. Example: two
            // count-1 gifts of one item make one entry with count 2, still keyed with _1, and a
            // later count-2 gift of that item gets its own entry.
            String key = buildKey(gift);
            PendingGift pendingGift = this.pendingGifts.get(key);
            if (pendingGift == null) {
                this.pendingGifts.put(key, gift);
            } else {
                pendingGift.count += gift.count;
            }
            ensureHandler();
            this.handler.sendEmptyMessage(100);
            return;
        }
        // Nothing is in flight and nothing is queued, so the gift is sent directly.
        sendGiftNow(gift);
    }

    /**
     * Waiting callbacks are dropped without notification. requestCallback is kept, and
     * ensureRequester attaches it to the next Requester.
     */
    public void reset() {
        this.stateDispatcher = null;
        this.listener = null;
        if (this.pendingCallbacks != null) {
            this.pendingCallbacks.clear();
        }
        if (this.requester != null) {
            this.requester.release();
            this.requester = null;
        }
        this.sending = false;
        if (this.pendingGifts != null) {
            this.pendingGifts.clear();
        }
        if (this.handler != null) {
            // Removing all messages stops both the drain loop and any pending timeout.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    private void ensureRequester() {
        if (this.requester == null) {
            this.requester = new RequesterImpl();
        }
        if (this.requestCallback == null) {
            this.requestCallback = new Requester.Callbacks() {
                @Override
                public void onSuccess(GiftListResult result) {
                    GiftSendQueue.this.onGiftsLoaded(result);
                }

                @Override
                public void onFailure(int resultCode, String errorMsg) {
                    GiftSendQueue.this.notifyFailure();
                }

                @Override
                public void onSent(String itemId, int balanceAfterCostGift, List<BalanceGiftInfo.GiftStatusInfo> giftStatusInfos) {
                    GiftSendQueue.this.onGiftSent(itemId, balanceAfterCostGift, giftStatusInfos);
                }

                @Override
                public void onComplete(int resultCode, String errorMsg) {
                    GiftSendQueue.this.onSendComplete();
                }
            };
        }
        // Runs on every call, so a Requester created after reset gets the same callback object.
        this.requester.setCallbacks(this.requestCallback);
    }

    /**
     * Handler(Callback) binds to the calling thread's Looper, so the first call must come from a
     * thread that has one, and the drain loop and timeout then run on that thread.
     */
    private void ensureHandler() {
        if (this.handler != null) {
            return;
        }
        // Sends queued gifts one at a time, re-posting itself while the queue is not empty
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                if (message.what != 100) {
                    return false;
                }
                // An empty queue ends the loop because no new message is posted.
                if (GiftSendQueue.this.pendingGifts == null || GiftSendQueue.this.pendingGifts.isEmpty()) {
                    return true;
                }
                // While a send is in flight the loop only re-posts, polling until sending clears.
                if (!GiftSendQueue.this.sending) {
                    Set<Map.Entry<String, PendingGift>> entries = GiftSendQueue.this.pendingGifts.entrySet();
                    if (entries != null) {
                        // Takes the first entry in HashMap iteration order, which need not be the
                        // order in which gifts were added.
                        Map.Entry<String, PendingGift> entry = entries.iterator().next();
                        if (entry != null) {
                            GiftSendQueue.this.sendGiftNow((PendingGift) GiftSendQueue.this.pendingGifts.remove(entry.getKey()));
                        }
                    }
                }
                GiftSendQueue.this.handler.sendEmptyMessage(100);
                return false;
            }
        });
    }

    private void sendRequest(String templateId, String roomId, String benefitUid) {
        ensureHandler();
        // Fails any still pending callbacks after two seconds
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.postDelayed(this.timeoutRunnable, 2000L);
        ensureRequester();
        this.requester.send(templateId, roomId, benefitUid);
    }

    private void sendGiftNow(PendingGift gift) {
        if (gift == null) {
            return;
        }
        // Set before the request so gifts added meanwhile go to the queue.
        this.sending = true;
        ensureRequester();
        this.requester.sendGift(gift.templateId, gift.roomId, gift.benefitUid, gift.itemId, gift.count);
    }

    private void onGiftsLoaded(GiftListResult data) {
        if (this.handler != null) {
            // A loaded result cancels the timeout before the callbacks are answered.
            this.handler.removeCallbacks(this.timeoutRunnable);
        }
        if (this.pendingCallbacks == null || this.pendingCallbacks.isEmpty()) {
            return;
        }
        for (ResultCallback callback : this.pendingCallbacks) {
            if (callback != null) {
                callback.onResult(true, data);
            }
        }
        this.pendingCallbacks.clear();
    }

    /**
     * Called on request failure and on timeout; it empties the set, so each waiting callback is
     * told at most once per round.
     */
    private void notifyFailure() {
        if (this.pendingCallbacks == null || this.pendingCallbacks.isEmpty()) {
            return;
        }
        for (ResultCallback callback : this.pendingCallbacks) {
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
        this.pendingCallbacks.clear();
    }

    private void onGiftSent(String itemId, int balanceAfterCostGift, List<BalanceGiftInfo.GiftStatusInfo> giftStatusInfos) {
        this.sending = false;
        // The consume event is held back while any queued gift has the same item id, so it fires
        // only after that item's last queued gift is sent. A missing dispatcher, an empty id or a
        // negative balance also skip it, but sending is still cleared.
        if (this.stateDispatcher == null || TextUtils.isEmpty(itemId) || balanceAfterCostGift < 0 || !isNotPending(itemId)) {
            return;
        }
        this.stateDispatcher.dispatch(new GiftEvent.GiftBackpackConsumeSuc(itemId, balanceAfterCostGift, giftStatusInfos));
    }

    /**
     * Clears sending on request completion as well, so the drain loop resumes even when onSent is
     * not called.
     */
    public void onSendComplete() {
        this.sending = false;
    }

    private String buildKey(PendingGift gift) {
        // Example: template t, room r, benefit b, item i and count 3 give "t_r_b_i_3".
        return gift.templateId + "_" + gift.roomId + "_" + gift.benefitUid + "_" + gift.itemId + "_" + gift.count;
    }

    /**
     * True when the id is non-empty and no queued gift carries it; an empty id gives false.
     */
    private boolean isNotPending(String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return false;
        }
        if (this.pendingGifts == null || this.pendingGifts.isEmpty()) {
            return true;
        }
        Collection<PendingGift> values = this.pendingGifts.values();
        if (values == null || values.isEmpty()) {
            return true;
        }
        for (PendingGift pendingGift : values) {
            if (itemId.equals(pendingGift.itemId)) {
                return false;
            }
        }
        return true;
    }

    private GiftSendQueue() {
    }
}

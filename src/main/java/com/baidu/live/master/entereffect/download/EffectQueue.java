/*
 * Holds the pending enter-effect room messages and the one being shown, as a single process-wide
 * instance created on first use. enqueue appends items up to a limit taken from the sync data.
 * advance moves the head of the list into current, and hasPending, hasCurrent and getCurrent read
 * that state. None of the methods synchronize, so all callers share one list and one current item.
 */
package com.baidu.live.master.entereffect.download;

import com.baidu.live.master.adp.lib.safe.JavaTypesHelper;
import com.baidu.live.master.manager.LiveSyncManager;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.util.ArrayList;
import java.util.List;

public class EffectQueue {
    public static final int TYPE_NEXT = 1;
    public static final int TYPE_RESUME = 0;
    /**
     * Item last taken by advance; null once advance finds the list empty.
     */
    private com.baidu.live.master.im.data.ImRoomData current;
    /**
     * Created on the first enqueue; hasPending treats null and empty alike.
     */
    private List<com.baidu.live.master.im.data.ImRoomData> pending;

    public static EffectQueue getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void enqueue(com.baidu.live.master.im.data.ImRoomData imRoomData) {
        if (this.pending == null) {
            this.pending = new ArrayList<>();
        }
        // The current user's own effect is never dropped by the queue limit
        if (isOwnEffect(imRoomData) || this.pending.size() < LiveSyncManager.getInstance().mSyncData.queueLimitEnterEffectMax) {
            this.pending.add(imRoomData);
        }
    }

    private boolean isOwnEffect(com.baidu.live.master.im.data.ImRoomData imRoomData) {
        // Compares the item's update time with the current account converted to long, with 0L
        // passed as the fallback.
        return imRoomData != null && imRoomData.getUpdateTime() == JavaTypesHelper.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
    }

    public boolean hasPending() {
        return (this.pending == null || this.pending.isEmpty()) ? false : true;
    }

    public boolean hasCurrent() {
        return this.current != null;
    }

    public com.baidu.live.master.im.data.ImRoomData advance() {
        com.baidu.live.master.im.data.ImRoomData remove;
        if (hasPending()) {
            // Removes from the front, so items leave in the order enqueue added them: [A, B] gives
            // A, then B, then null.
            remove = this.pending.remove(0);
        } else {
            remove = null;
        }
        this.current = remove;
        return this.current;
    }

    public com.baidu.live.master.im.data.ImRoomData getCurrent() {
        return this.current;
    }

    private EffectQueue() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so Java's class
     * initialization rules create the single instance once and only when first needed.
     */
    private static class InstanceHolder {
        private static final EffectQueue INSTANCE = new EffectQueue();
    }
}

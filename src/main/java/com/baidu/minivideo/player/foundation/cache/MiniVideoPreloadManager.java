/*
 * Queues preload jobs and issues CyberPlayer prefetch calls, doing all queue work on the player
 * job looper through one Handler. Callers post messages: an add merges items into a PreloadList
 * ordered by index and starts the item at or after the given index. Each finished download posts a
 * pop, which continues with the next higher index unless preloading is paused or cancelled. An
 * immediate preload clears the queue first and prefetches a single item. The volatile flags are
 * set from caller threads and read in the handler.
 */
package com.baidu.minivideo.player.foundation.cache;

import android.os.Handler;
import android.os.Message;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.minivideo.player.foundation.MiniVideoManager;
import com.baidu.minivideo.player.foundation.net.PlayerHttpDNS;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MiniVideoPreloadManager implements Handler.Callback {

    private static final int MSG_ADD = 2;
    private static final int MSG_POP = 3;
    private static final int MSG_RESUME = 4;
    private static final int MSG_IMMEDIATELY = 5;
    private static final int MSG_CLEAR = 6;

    private static final int MAX_PRELOAD_NUMBER = 3;
    private static final int PRELOAD_KB_NUMBER = 500;  //预加载数量
    /**
     * 500 × 1024 = 512000.
     */
    public static final long PRELOAD_KB = PRELOAD_KB_NUMBER * 1024L;
    public static final String TAG = "VideoPreloadManager";
    public static final boolean DEBUG = false;
    /**
     * Starts paused, so the pop chain stays idle until resumePreload, a forced preload or
     * preloadImmediately clears the flag; the add and resume paths do not check it.
     */
    private volatile boolean isPausePreload = true;
    private volatile boolean isCancelPreloadImmediately ;
    private PreloadList mPreloadList = new PreloadList();

    private Handler mHandler;
    private PreloadItem mCurDownloadImmediateItem;
    private AtomicInteger mCurrentPreloadNumber;

    public static final MiniVideoPreloadManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final MiniVideoPreloadManager INSTANCE = new MiniVideoPreloadManager();
    }

    private MiniVideoPreloadManager() {
        // All list changes happen in handleMessage on this looper, so the TreeMap inside
        // PreloadList is changed from one thread.
        mHandler = new Handler(MiniVideoManager.getInstance().getPlayerJobLooper(), this);
        mCurrentPreloadNumber = new AtomicInteger(0);
    }

    public void preload(PreloadItem item) {
        if (item == null) {
            return;
        }
        List<PreloadItem> list = new ArrayList<PreloadItem>();
        list.add(item);
        sendMessage(list, item.index);

    }

    public void preloadImmediately(PreloadItem item) {
        if (item == null) {
            return;
        }
        // clear() drops pending messages and posts MSG_CLEAR before the immediate message is
        // posted, so the queue is emptied first. The two flags that clear set are then reset so
        // that later pops can run.
        clear();
        isPausePreload = false;
        isCancelPreloadImmediately = false;
        mCurDownloadImmediateItem = item;

        sendMessageImmediately(item);

    }

    /**
     * Preload video data in advance
     * 预加载视频
     *
     * @param index the index from which preloading starts
     */
    public void preload(List<PreloadItem> list, int index) {
        preload(list, index, false);
    }

    /**
     * Preload video data in advance
     *
     * @param force whether force to download, if true, paused or cancelled preloading is resumed
     */
    public void preload(List<PreloadItem> list, int index, boolean force) {
        if (force) {
            isPausePreload = false;
            isCancelPreloadImmediately = false;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        sendMessage(list, index);

    }

    public void resumePreload(int index) {
        isPausePreload = false;
        isCancelPreloadImmediately = false;
        sendMessage(index);
    }

    /**
     * 恢复列表预加载action
     *
     * @param index index
     */
    private void resumePreloadInternal(int index) {
        // Starts at most one download per call, and only while fewer than MAX_PRELOAD_NUMBER are
        // counted as running.
        if (mCurrentPreloadNumber.get() < MAX_PRELOAD_NUMBER
                && mPreloadList.size() > 0 && index >= 0) {

            // higher(index - 1) returns and removes the entry with the smallest key at or above
            // index: with keys 3, 5 and 7 and an index of 5, it takes 5.
            PreloadItem item = mPreloadList.higher(index - 1);
            if (item != null) {
                download(item);
            }
        }
    }

    /**
     * pause preload
     * 暂停预加载任务
     */
    public void pausePreload() {
        isPausePreload = true;
    }

    /**
     *
     * cancel immediately preload job
     */
    public void cancelImmediatelyDownload() {
        // Stops only the item set by preloadImmediately; after clear() the field is null, and this
        // does nothing.
        if(mCurDownloadImmediateItem!=null)
        CyberPlayerManager.stopPrefetch(mCurDownloadImmediateItem.originalUrl);
    }

    /**
     * Drops every pending message first, so queued adds, pops and immediate jobs never run, then
     * queues MSG_CLEAR to empty the list on the handler thread.
     */
    public void clear() {
        pausePreload();
        isCancelPreloadImmediately = true;
        mCurDownloadImmediateItem = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessage(Message.obtain(mHandler, MSG_CLEAR));

    }

    public boolean isPausePreload() {
        return isPausePreload;
    }

    public int getWaitingNumber() {
        return mPreloadList.size();
    }

    private void preloadNext(PreloadItem item) {
        if (item == null) {
            return;
        }

        if (!item.isPreloadSuccess) {
            preload(item);
        }

        // The popped item was already removed from the list, so searching from its own index
        // reaches the next one: after 5 is downloaded from keys 5 and 7, this call takes 7.
        resumePreloadInternal(item.index);
    }

    private void download(PreloadItem item) {
        mCurrentPreloadNumber.incrementAndGet();
        // prefetch is called on the handler thread with the size narrowed to int; the pop message
        // posted afterwards continues the chain.
        CyberPlayerManager.prefetch(item.originalUrl, null, null, 1, (int)item.preCacheSize, new PlayerHttpDNS());
        item.isPreloadSuccess = true;
        mCurrentPreloadNumber.decrementAndGet();

        sendMessage(item);
    }

    private void downloadImmediately(PreloadItem item) {
        if (item == null) {
            return;
        }
        // Prefetches without posting a pop, so an immediate job does not pull further items from
        // the queue.
        CyberPlayerManager.prefetch(item.originalUrl, null, null,  1, (int)item.preCacheSize, new PlayerHttpDNS());
        item.isPreloadSuccess = true;

    }

    private void sendMessage(List<PreloadItem> list, int index) {
        Message message = Message.obtain();
        message.what = MSG_ADD;
        message.obj = list;
        message.arg1 = index;
        mHandler.sendMessage(message);
    }

    private void sendMessage(PreloadItem item) {
        Message message = Message.obtain();
        message.what = MSG_POP;
        message.obj = item;
        mHandler.sendMessage(message);
    }

    private void sendMessage(int index) {
        Message message = Message.obtain();
        message.what = MSG_RESUME;
        message.arg1 = index;
        mHandler.sendMessage(message);
    }

    private void sendMessageImmediately(PreloadItem item) {
        Message message = Message.obtain();
        message.what = MSG_IMMEDIATELY;
        message.obj = item;
        mHandler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ADD:
                List<PreloadItem> list = (List<PreloadItem>) msg.obj;
                if (list == null || list.size() == 0) {
                    return false;
                }
                int index = msg.arg1;
                mPreloadList.addAll(list);
                resumePreloadInternal(index);
                break;

            case MSG_RESUME:
                int index1 = msg.arg1;
                resumePreloadInternal(index1);
                break;

            case MSG_POP:
                // A pause, a cancel or an empty list ends the chain; resumePreload or a new add
                // restarts it.
                if (isPausePreload || isCancelPreloadImmediately || mPreloadList.size() == 0) {
                    return false;
                }
                PreloadItem item = (PreloadItem) msg.obj;
                if (item == null) {
                    // With no item given, takes and removes the lowest index left.
                    item = mPreloadList.findPreloadItem();
                }
                preloadNext(item);
                break;

            case MSG_IMMEDIATELY:
                PreloadItem nowItem = (PreloadItem) msg.obj;
                downloadImmediately(nowItem);
                break;

            case MSG_CLEAR:
                mPreloadList.clear();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards, which does nothing
        // for a plain Handler.
        return false;
    }

}

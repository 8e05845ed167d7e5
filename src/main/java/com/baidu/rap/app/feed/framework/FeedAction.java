/*
 * Runs list actions for a FeedContainer: changing or removing rows, retrying a failed load-more,
 * and prefetching items near the end of the visible area. Row changes go through postOrRun. While
 * the action is paused, postOrRun queues each change in pendingTasks, and setPaused(false) replays
 * the queue in posting order. Every method reads the shared container's recyclerView, dataList and
 * dataLoader, so the container must be fully set up before any action runs.
 */
package com.baidu.rap.app.feed.framework;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * feed actions; tasks posted while paused run when resumed
 */
public class FeedAction {
    private boolean paused = false;
    private LinkedList<Runnable> pendingTasks = new LinkedList<>();
    /**
     * How many items past the last visible one prefetchItems also prefetches; it is private,
     * starts at 0 and nothing here changes it, so only the last visible item gets prefetched.
     */
    private int prefetchCount = 0;
    protected FeedContainer container = null;

    public FeedAction(FeedContainer container) {
        this.container = container;
    }

    void runPendingTasks() {
        // The size is rechecked on each pass, so tasks queued while the queue drains run in the
        // same call.
        while (this.pendingTasks.size() > 0) {
            Runnable task = this.pendingTasks.removeFirst();
            task.run();
        }
    }

    @Deprecated
    public void postOrRun(final Runnable runnable) {
        if (!this.paused) {
            runnable.run();
        } else {
            // control run only once
            Iterator<Runnable> iterator = pendingTasks.iterator();
            // A queued task equal to the new one is dropped and the new one is appended, so a task
            // posted twice while paused runs once, at its later position.
            while (iterator.hasNext()) {
                if (iterator.next().equals(runnable)) {
                    iterator.remove();
                }
            }
            pendingTasks.addLast(runnable);
        }
    }

    public void setPaused(boolean pause) {
        // The queue is drained before paused becomes false, so a task that posts again during the
        // drain is queued and still picked up by the same loop.
        if (!pause && this.paused) {
            runPendingTasks();
        }
        this.paused = pause;
    }

    /**
     * retry to load more feed items
     */
    public void retryLoad() {
        container.loadMoreModel.mHasError = false;
        // Position dataList.size() is one past the last data item, so this redraws the row after
        // the data with mHasError cleared before loadMore starts.
        container.recyclerView.getAdapter().notifyItemChanged(container.dataList.size());
        container.dataLoader.loadMore();
    }

    /**
     * 刷新某个下标的 ItemView
     *
     * @param position 下标
     */
    public void notifyItemChangedAt(final int position) {
        postOrRun(new Runnable() {
            @Override
            public void run() {
                container.recyclerView.getAdapter().notifyItemChanged(position);
            }
        });
    }

    /**
     * 删除某个下标的 ItemView
     *
     * @param position 下标
     */
    public void removeItem(final int position) {
        postOrRun(new Runnable() {
            @Override
            public void run() {
                container.dataList.remove(position);
                container.recyclerView.getAdapter().notifyItemRemoved(position);
            }
        });
    }

    /**
     * prefetch feed data on scroll
     */
    public void prefetchItems() {
        FeedDataList dataList = container.dataList;
        int last = findLastVisiblePosition();
        // at least 5 items
        if (dataList.size() > 4 && last >= 0 && last < dataList.size()) {
            // Example: with 10 items, last visible 3 and prefetchCount 2, items 3, 4 and 5 are
            // prefetched; with prefetchCount 0 only item 3 is.
            for (int i = last; i <= last + this.prefetchCount && i < dataList.size(); ++i) {
                dataList.get(i).prefetch();
            }
        }
    }


    /**
     * @return the position of last visible item
     */
    public int findLastVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = container.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager and is handled here; -1 comes back
            // when nothing is visible, which prefetchItems rejects.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // Only the first two spans are read, so the staggered grid needs at least two spans.
            return Math.max(positions[0], positions[1]);
        }
        // Any other layout manager reports position 0.
        return 0;
    }

    public void onReady() {
    }

    public void onDetach() {
    }
}

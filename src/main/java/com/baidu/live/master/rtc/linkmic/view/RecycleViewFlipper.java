/*
 * Shows a list of items one at a time and advances to the next on a timer, looping without end.
 * The data lives in a FlipperDataList whose get wraps indices by the list size. The adapter
 * reports Integer.MAX_VALUE items once two or more entries exist, so adapter positions keep
 * growing while the bound data repeats. A self-reposting Runnable smooth-scrolls to mNextPosition
 * every mFlipInterval milliseconds through a slower custom scroller. It runs only while flipping
 * is started and the window is visible, and updateRunning posts or removes it whenever that
 * combined state changes.
 */
package com.baidu.live.master.rtc.linkmic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RecycleViewFlipper extends RecyclerView {

    /**
     * Delay between flips, in milliseconds.
     */
    private static final int DEFAULT_INTERVAL = 3000;

    private int mFlipInterval = DEFAULT_INTERVAL;
    private boolean mAutoStart = false;
    private boolean mRunning = false;
    private boolean mStarted = false;
    private boolean mVisible = false;
    private FlipperLayoutManager mLayoutManager;
    /**
     * Starts at 1 because item 0 is already on screen; each tick moves one step further and reset
     * sets it back to 1.
     */
    private int mNextPosition = 1;
    private SparseArray<HolderFactory> mRegistry;

    public static abstract class FlipperData {

    }

    public static abstract class HolderFactory {
        public abstract FlipperHolder createHolder(final ViewGroup parent);
    }

    public static class FlipperLayoutManager extends LinearLayoutManager {

        static class FlipperScroller extends LinearSmoothScroller {

            public FlipperScroller(Context context) {
                super(context);
            }

            /**
             * The return value is milliseconds per pixel and is fixed rather than density-scaled,
             * so a 200 px item takes about 500 ms to scroll past.
             */
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 2.5f;
            }
        }

        public FlipperLayoutManager(Context context) {
            super(context);
        }

        public FlipperLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public FlipperLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Routes every smooth scroll through FlipperScroller; the state argument is not used,
         * which is why the flip Runnable passes null.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            FlipperScroller scroller = new FlipperScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }

    public static class FlipperDataList extends ArrayList<FlipperData> {
        /**
         * Wraps indices that reach past the end, e.g. index 7 with 3 entries gives 7 % 3 = 1;
         * smaller indices pass through unchanged. The adapter never calls this on an empty list
         * because its item count is then 0.
         */
        @Override
        public FlipperData get(int index) {
            if (index >= size()) {
                index = index % size();
            }

            return super.get(index);
        }
    }

    private FlipperDataList mDataList = new FlipperDataList();

    public static class FlipperHolder extends ViewHolder {

        public FlipperHolder(View itemView) {
            super(itemView);
        }

        public void bind(final FlipperData data, final int position) {

        }
    }

    /**
     * One flip step; it scrolls only when there is more than one entry, but it keeps rescheduling
     * itself while running.
     */
    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                if (mLayoutManager != null && mDataList.size() > 1) {
                    if (mNextPosition < mDataList.size() || (mNextPosition % mDataList.size()) < mDataList.size()) {
                        mLayoutManager.smoothScrollToPosition(RecycleViewFlipper.this,null , mNextPosition);
                        mNextPosition ++;
                    }
                }

                // Reposting here keeps the loop alive after the single post made in updateRunning,
                // until removeCallbacks stops it.
                postDelayed(mFlipRunnable, mFlipInterval);
            }
        }
    };

    public RecycleViewFlipper(Context context) {
        this(context, null);
    }

    public RecycleViewFlipper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleViewFlipper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mLayoutManager = new FlipperLayoutManager(context);

        setLayoutManager(mLayoutManager);

        setAdapter(new Adapter<FlipperHolder>() {
            @NonNull
            @Override
            public FlipperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // getItemViewType is not overridden, so viewType is the default 0 and the factory
                // registered under key 0 builds every holder; setRegistry must run before the
                // first layout.
                HolderFactory factory = mRegistry.get(viewType);
                return mRegistry.get(viewType) == null ? null : factory.createHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull FlipperHolder holder, int position) {
                holder.bind(mDataList.get(position), position);   // position is the adapter position; the list wraps it to a data index
            }

            @Override
            public int getItemCount() {
                // With 0 or 1 entries the real size is reported, so nothing loops; with 3 entries
                // the count is Integer.MAX_VALUE and position 4 binds entry 1.
                return mDataList.isEmpty() || mDataList.size() == 1 ? mDataList.size() : Integer.MAX_VALUE;

            }
        });
    }

    public void setRegistry(SparseArray<HolderFactory> registry) {
        mRegistry = registry;
    }

    /**
     * A null list is ignored. The entries are copied into the existing list, so a reference from
     * getDataList stays valid; mNextPosition is not reset.
     */
    public void setDataList(ArrayList<FlipperData> list) {
        if (list == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);

        notifyDataSetChanged();
    }

    public void addDataList(ArrayList<FlipperData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        int startPosition = mDataList.size();
        mDataList.addAll(list);

        // A range insert matches only the 0-to-1 change in item count; any other growth moves the
        // count to or within Integer.MAX_VALUE, so a full refresh is used instead.
        if (startPosition == 0 && mDataList.size() == 1) {
            getAdapter().notifyItemRangeInserted(startPosition, list.size());
        } else {
            notifyDataSetChanged();
        }
    }

    @NonNull
    public FlipperDataList getDataList() {
        // Returns the live backing list; edits made through it need notifyDataSetChanged before
        // the adapter sees them.
        return mDataList;
    }

    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    public void setFlipInterval(int interval) {
        mFlipInterval = interval;
    }

    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    public void startFlipping() {
        mStarted = true;
        updateRunning();
    }

    public void stopFlipping() {
        mStarted = false;
        updateRunning();
    }

    public void reset() {
        // Clearing and notifying first drops the item count to 0 before the timer stops and the
        // view jumps back to position 0 without animation.
        mDataList.clear();
        getAdapter().notifyDataSetChanged();

        stopFlipping();
        mNextPosition = 1;
        scrollToPosition(0);
    }

    private void updateRunning() {
        boolean running = mVisible && mStarted;
        // Acting only when the combined state changes prevents a second copy of the Runnable from
        // being posted.
        if (running != mRunning) {
            if (running) {
                postDelayed(mFlipRunnable, mFlipInterval);
            } else {
                removeCallbacks(mFlipRunnable);
            }

            mRunning = running;
        }
    }

    /**
     * Returning false from both touch methods means the view never drags or consumes touches
     * itself, so the timer alone moves it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This only marks flipping as started; it actually runs once onWindowVisibilityChanged
        // reports VISIBLE.
        if (mAutoStart) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // mStarted is kept, so a later attach with a visible window resumes flipping.
        mVisible = false;
        updateRunning();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        mVisible = visibility == VISIBLE;
        updateRunning();
    }
}

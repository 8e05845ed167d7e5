/*
 * Decides when this RecyclerView takes a touch gesture away from its children. It records where
 * the tracked finger went down. On each move before dragging starts, it lets the RecyclerView
 * intercept only if the finger has passed the touch slop along an axis the layout manager can
 * scroll, and the motion leans far enough toward that axis. The tracked pointer id and start point
 * are shared across the down, pointer-down, pointer-up and move cases, so a move is measured from
 * where the current tracked finger went down or took over.
 */
package com.baidu.minivideo.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollOptimizeRecyclerView extends RecyclerView {

    private static final int INVALID_POINTER = -1;
    private int mTouchSlop;    // Bigger values mean less sensitive to scroll with touch manipulation
    private int mScrollPointerId = INVALID_POINTER;
    private int mInitialTouchX;
    private int mInitialTouchY;


    public ScrollOptimizeRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollOptimizeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollOptimizeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Slop is the platform's touch slop in pixels, scaled for screen density.
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before the cast rounds to the nearest pixel for non-negative
                // coordinates, e.g. 10.6 becomes 11.
                mInitialTouchX = (int) (ev.getX() + 0.5f);
                mInitialTouchY = (int) (ev.getY() + 0.5f);
                return super.onInterceptTouchEvent(ev);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A newly pressed finger becomes the tracked pointer, and its position becomes the
                // new start point, so the slop test restarts from it.
                mScrollPointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(ev, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(ev, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(ev);
            case MotionEventCompat.ACTION_POINTER_UP:
                // When the tracked finger lifts, another finger becomes the tracked pointer.
                if (MotionEventCompat.getPointerId(ev, actionIndex) == mScrollPointerId) {
                    // Picks the other of the first two pointers: if index 0 lifts, tracking moves
                    // to index 1; if any other index lifts, tracking moves to index 0.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    mScrollPointerId = MotionEventCompat.getPointerId(ev, newIndex);
                    mInitialTouchX = (int) (MotionEventCompat.getX(ev, newIndex) + 0.5f);
                    mInitialTouchY = (int) (MotionEventCompat.getY(ev, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(ev, mScrollPointerId);
                // The tracked pointer is not in this event, so it declines to intercept without
                // consulting the RecyclerView.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(ev, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(ev, index) + 0.5f);
                // Once the RecyclerView is already dragging, the custom test is skipped and the
                // event falls through to the default handling below.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // Horizontal needs |dx| of at least 0.6 of |dy|; vertical needs |dy| of at
                    // least 1.6 of |dx|. With slop 8, dx=30, dy=40 passes only the horizontal test
                    // (30 ≥ 24, 40 < 48), and dx=20, dy=40 passes only the vertical one (20 < 24,
                    // 40 ≥ 32).
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop && Math.abs(dx) >= Math.abs(dy) * 0.6) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop && Math.abs(dy) >= Math.abs(dx) * 1.6) {
                        startScroll = true;
                    }
                    // A passed test still leaves the final decision to the RecyclerView's own
                    // intercept logic; a failed test returns false without calling it.
                    return startScroll && super.onInterceptTouchEvent(ev);
                }
            }
            return super.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }

}

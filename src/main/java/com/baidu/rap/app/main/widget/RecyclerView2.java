/*
 * A RecyclerView that decides, with requestDisallowInterceptTouchEvent, whether it or its parent
 * handles each gesture. On down it claims the gesture. A horizontal swipe to the right on page 0
 * goes back to the parent unless the main-feed flag is set. A vertical swipe goes back to the
 * parent in main-feed mode and otherwise is consumed without reaching the list. On up or cancel, a
 * mostly horizontal leftward swipe that ends on page 0 fires OnScrollLeftListener. The page comes
 * from the PagerSnapHelper set through setPagerSnapHelper, which must be set before touches
 * arrive.
 */
package com.baidu.rap.app.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerView2 extends RecyclerView {

    private PagerSnapHelper snapHelper;

    private int downX;

    private int downY;

    /**
     * The system's scaled touch slop; moves shorter than this on both axes leave the current claim
     * unchanged.
     */
    private int touchSlop;

    private boolean isMainFeed = false;

    private OnScrollLeftListener scrollLeftListener;

    public RecyclerView2(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public RecyclerView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public RecyclerView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so second-finger down and up events fall through
        // to the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int)event.getX();
                downY = (int)event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int)event.getX();
                int moveY = (int)event.getY();
                int dx = Math.abs(moveX - downX);
                int dy = Math.abs(moveY - downY);
                // Horizontal means dx >= 0.6·dy and vertical means dy >= 1.6·dx, each beyond the
                // slop. For example, dx 30 and dy 40 counts as horizontal (30 >= 24), while dx 10
                // and dy 40 counts as vertical (40 >= 16); ratios between the two change nothing.
                if (dx >= dy * 0.6 && dx > touchSlop) {
                    if (moveX - downX > 0 && getCurrentPage() == 0 && !isMainFeed) {
                        //向右滑动,且当前是第一页
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (dy >= dx * 1.6 && dy > touchSlop) {
                    if (isMainFeed) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // Returns without calling super, so the list never sees this move, and the
                        // parent stays blocked from the claim made on down.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int upX = (int)event.getX();
                int upY = (int)event.getY();
                // The swipe must be more horizontal than vertical, go left, and be checked while
                // the snap helper reports page 0.
                if (Math.abs(upX - downX) > Math.abs(upY - downY) && upX - downX < 0
                        && getCurrentPage() == 0) {
                    if (scrollLeftListener != null) {
                        scrollLeftListener.onScrollLeft();
                    }
                }
                // Hands interception back to the parent at the end of every gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setPagerSnapHelper(PagerSnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }

    /**
     * 获取当前页
     */
    public int getCurrentPage() {
        // Returns 0 when the snap helper finds no view to snap to, for example when there are no
        // children.
        final View currentView = snapHelper.findSnapView(getLayoutManager());
        if (currentView == null) {
            return 0;
        }
        return getLayoutManager().getPosition(currentView);
    }

    public void setMainFeed(boolean mainFeed) {
        isMainFeed = mainFeed;
    }

    public void setOnScrollLeftListener(OnScrollLeftListener listener) {
        scrollLeftListener = listener;
    }

    public interface OnScrollLeftListener {
        void onScrollLeft();
    }
}

/*
 * A LinearLayout that lets its first child, a RecyclerView with a LinearLayoutManager and an
 * adapter, stretch past its bottom. When the list shows its last item fully and the finger drags
 * up, the list moves up by 30% of the drag and then animates back when the finger lifts.
 * onFinishInflate captures the child and onLayout records its resting bounds in contentRect.
 * dispatchTouchEvent then chooses, for each event, between normal dispatch and stretching, and it
 * relies on isAtBottom for the bottom check and on resetPosition for the snap back. A
 * ScrollListener receives the stretch offset and a release callback.
 */
package com.baidu.rap.app.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 第一个子View须为使用LinearLayoutManager的RecyclerView，提供底部越界拉伸效果
 */
public class OverScrollLayout extends LinearLayout {

    /**
     * Y of the last down event or the last normal move. It is reset on every move that does not
     * stretch, so a stretch is measured from the point where the list reached its bottom.
     */
    private float downY;

    /**
     * The list's resting bounds. Touches at or below its bottom take a separate path, and both
     * stretching and resetting lay the list out relative to it.
     */
    private Rect contentRect = new Rect();

    private RecyclerView recyclerView;

    //判断是否将当前RecyclerView 拉伸到越界位置了
    private boolean isOverScrolling = false;

    private ScrollListener scrollListener;

    /**
     * True while the latest move went upward. It lets a finger that slides below the list keep its
     * events swallowed until up or cancel.
     */
    private boolean isDraggingUp = false;

    //Up事件是否可以下发  false 不行 true 可以，越界的时候不下发，直接消费
    private boolean canConsumeUp = true;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a RecyclerView, or this cast throws.
        recyclerView = (RecyclerView)getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-read after every layout pass, so the stretch offset is always applied to the list's
        // current resting position.
        contentRect.set(recyclerView.getLeft(), recyclerView.getTop(),
                recyclerView.getRight(), recyclerView.getBottom());
    }

    /**
     * 外部注入监听，提供拉伸Anim信息
     * @param scrollListener 监听接口
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches below the list first snap back any stretch. Then, during an upward drag, they
        // are swallowed and the drag flag is cleared on up or cancel; otherwise they pass through
        // normally.
        if (event.getY() >= contentRect.bottom) {
            if (isOverScrolling) {
                resetPosition();
            }
            if (isDraggingUp) {
                int action = event.getActionMasked();
                isDraggingUp = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
                return true;
            }
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                //记录按下的位置
                downY = event.getY();
                // Only the first finger resets canConsumeUp; a second finger going down keeps the
                // current stretch state.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    canConsumeUp = true;
                }
                return super.dispatchTouchEvent(event);
            //手指抬起
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                //释放手指 回到原位置
                isDraggingUp = false;
                // resetPosition calls onRelease itself, so the listener hears about each release
                // once, whichever branch runs.
                if (isOverScrolling) {
                    resetPosition();
                } else if (scrollListener != null) {
                    scrollListener.onRelease();
                }

                //越界时不把ACTION_UP下发给RecyclerView，直接消费
                if (!canConsumeUp || super.dispatchTouchEvent(event)) {
                    return true;
                }
                return false;
            //手指移动
            case MotionEvent.ACTION_MOVE:
                //获取移动的Y
                int dragY = (int) (event.getY() - downY);
                isDraggingUp = dragY < 0;
                //向上拉且列表已到底部时，进行越界拉伸
                if (dragY < 0 && isAtBottom()) {
                    // Cancels the list's own scrolling before moving it, so the list does not
                    // scroll and stretch at the same time.
                    sendCancelEvent(event);
                    int top = (int) (dragY * 0.3f);
                    recyclerView.layout(contentRect.left, contentRect.top + top,
                            contentRect.right, contentRect.bottom + top);
                    if (scrollListener != null) {
                        scrollListener.onOverScroll(top);
                    }
                    //越界激活
                    isOverScrolling = true;
                    canConsumeUp = false;
                    return true;
                }
                //判断完没有其他情况，那么就可以进行正常的滚动。
                downY = event.getY();
                isOverScrolling = false;
                canConsumeUp = true;
                return super.dispatchTouchEvent(event);
            default:
                break;
        }
        // Any other action, such as a second finger moving, is consumed here without reaching the
        // children.
        return true;
    }

    private void sendCancelEvent(MotionEvent event) {
        //发一个取消事件，不让RecyclerView继续滚动
        event.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(event);
    }

    private void resetPosition() {
        if (scrollListener != null) {
            scrollListener.onRelease();
        }
        //回到原位置
        TranslateAnimation ta = new TranslateAnimation(0, 0, recyclerView.getTop()
                - contentRect.top, 0);
        ta.setDuration(400);
        recyclerView.startAnimation(ta);
        recyclerView.layout(contentRect.left, contentRect.top, contentRect.right,
                contentRect.bottom);
        //设置回到原位置
        isOverScrolling = false;
    }

    /**
     * 判断当前是否已经在列表的最底端（最后一条完全显示）
     * @return 最后一条是否完全显示 true = 完全显示  false = 未完全显示
     */
    private boolean isAtBottom() {
        // With an empty adapter, lastPosition is -1 and childPosition is -1; getChildAt(-1)
        // returns null, so the method returns false and no stretch happens.
        int count = recyclerView.getAdapter().getItemCount();
        int lastPosition = ((LinearLayoutManager)recyclerView.getLayoutManager())
                .findLastVisibleItemPosition();

        // childPosition turns the adapter position into a child index and is capped at the last
        // child. For example, with first 15, last 19 and 6 children, it is min(4, 5) = 4. The
        // list's height is used because child coordinates are relative to the list.
        if (lastPosition >= count - 1) {
            int childPosition = Math.min(
                    lastPosition - ((LinearLayoutManager)recyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition(),
                    recyclerView.getChildCount() - 1);

            View lastChild = recyclerView.getChildAt(childPosition);
            if (lastChild != null) {
                return lastChild.getBottom() <= recyclerView.getBottom()
                        - recyclerView.getTop();
            }
        }
        return false;
    }

    /**
     * onOverScroll receives negative offsets, 0.3 times the upward drag, on each stretching move,
     * and onRelease is called when the finger lifts or the stretch resets.
     */
    public interface ScrollListener {
        /**
         * 当手指松开恢复原位置
         */
        void onRelease();

        /**
         * 触摸后拉伸的大小,底部越界拉伸量
         * @param top 当前拉伸数值
         */
        void onOverScroll(int top);
    }
}

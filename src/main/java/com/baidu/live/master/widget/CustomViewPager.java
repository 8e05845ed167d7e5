/*
 * A ViewPager that can turn off swipe paging and can size itself to its widest or tallest page
 * when its own size is not fixed. When scrolling is disabled, both touch handlers return false
 * without consulting ViewPager. onMeasure measures every child unconstrained and turns the largest
 * size into an exact spec before the final measure pass.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    /**
     * 是否可以左右滑动切换Tab
     */
    private boolean scanScroll = true;

    /**
     * 支持wrap_content
     */
    private boolean wrapItemWidth = false;

    private boolean wrapItemHeight = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read on each touch event, so it takes effect on the next gesture without a relayout.
     */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    /**
     * Requests a layout so onMeasure reruns with the new flag.
     */
    public void setWrapItemWidth(boolean wrapItemWidth) {
        this.wrapItemWidth = wrapItemWidth;
        requestLayout();
        invalidate();
    }

    public void setWrapItemHeight(boolean wrapItemHeight) {
        this.wrapItemHeight = wrapItemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * Returning false without calling super means the pager never receives the drag, so swipes do
     * not move it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /**
         * 禁止左右滑动切换Tab
         */
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /**
         * 禁止左右滑动切换Tab
         */
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidthMeasureSpec = widthMeasureSpec;
        int newHeightMeasureSpec = heightMeasureSpec;
        // Applies only when the parent does not fix the width. The first super.onMeasure lets
        // ViewPager populate its current pages so getChildCount counts them.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && wrapItemWidth) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int maxItemWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED specs let each child report its natural size regardless of the
                // pager. For example, pages 120, 300 and 200 px wide give an exact width of 300.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                              MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int width = child.getMeasuredWidth();
                if (width > maxItemWidth) {
                    maxItemWidth = width;
                }
            }
            // An EXACTLY spec forces the pager to the widest page, even beyond an AT_MOST limit
            // from the parent; with no children it becomes 0.
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxItemWidth, MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && wrapItemHeight) {
            // Passes the possibly fixed width spec so this pass uses the same width as the final
            // one.
            super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);

            int maxItemHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                              MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int height = child.getMeasuredHeight();
                if (height > maxItemHeight) {
                    maxItemHeight = height;
                }
            }
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxItemHeight, MeasureSpec.EXACTLY);
        }
        // Final pass with the derived specs; when neither flag applies, this is the only call and
        // the specs are unchanged.
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}

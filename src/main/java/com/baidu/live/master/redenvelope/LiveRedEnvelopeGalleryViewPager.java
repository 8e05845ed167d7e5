/*
 * Turns a short tap beside the current gallery page into a page change. dispatchTouchEvent
 * remembers where a touch went down. When the touch lifts within the touch slop, it asks
 * getTapTargetPage which neighbour lies on the tapped side. A target inside the adapter range
 * becomes the current item, and every event is still handed on to the normal pager dispatch.
 */
package com.baidu.live.master.redenvelope;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.widget.CustomViewPager;

public class LiveRedEnvelopeGalleryViewPager extends CustomViewPager {
    private float downX;
    private float downY;
    private int touchSlop;

    public LiveRedEnvelopeGalleryViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Movement at or below this scaled slop on both axes counts as a tap rather than a swipe.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // A tap beside the current page selects the neighbouring page
            if (dx <= touchSlop && dy <= touchSlop) {
                if (getAdapter() != null) {
                    int targetPage = getTapTargetPage(ev);
                    // Rejects -1 and indexes past either end, so a tap left of page 0 does
                    // nothing.
                    if (targetPage >= 0 && targetPage < getAdapter().getCount()) {
                        setCurrentItem(targetPage);
                    }
                }
            }
        }
        // Every event is passed on, including taps that already changed the page.
        return super.dispatchTouchEvent(ev);
    }

    private int getTapTargetPage(MotionEvent ev) {
        int centerPage = getCurrentItem();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only children whose tag is an Integer are considered, and a child matches when that
            // tag equals the current item.
            if (child == null || !(child.getTag() instanceof Integer)){
                continue;
            }
            int adapterIndex = (int)child.getTag();
            if (adapterIndex == centerPage) {
                int width = child.getWidth();
                int height = child.getHeight();
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = left + width;
                int bottom = top + height;
                // Raw screen coordinates are used because the child's bounds come from
                // getLocationOnScreen.
                float x = ev.getRawX();
                float y = ev.getRawY();
                // The tap must lie strictly within the page's vertical span. Left of the page
                // gives the previous index and right gives the next; with current item 3, a tap to
                // the left returns 2. A tap on the page itself, or above or below it, returns -1.
                if (y > top && y < bottom) {
                    if (x < left) {
                        return centerPage - 1;
                    } else if (x > right) {
                        return centerPage + 1;
                    } else{
                        return -1;
                    }
                } else{
                    return -1;
                }
            }
        }
        return -1;
    }

}

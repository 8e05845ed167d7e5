/*
 * A ViewPager whose swipe paging can be switched off. While it is disabled, touch handling and
 * interception both return false, so drags go to other views and pages change only from code.
 */
package com.baidu.searchbox.live.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {


    /**
     * True by default, so the pager behaves like a plain ViewPager until setSlidingEnable(false)
     * is called.
     */
    private boolean isSlidingEnable = true;

    public NoScrollViewPager(final Context context) {
        super(context);
    }

    public NoScrollViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSlidingEnable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSlidingEnable) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }


    public void setSlidingEnable(boolean slidingEnable) {
        isSlidingEnable = slidingEnable;
    }

}

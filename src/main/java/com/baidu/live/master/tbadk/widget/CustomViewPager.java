package com.baidu.live.master.tbadk.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pager whose swiping can be turned off: the SDK's {@link com.baidu.live.master.widget.CustomViewPager}.
 */
public class CustomViewPager extends com.baidu.live.master.widget.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether a swipe turns the page. */
    public void setScrollable(boolean scrollable) {
        setScanScroll(scrollable);
    }
}

package com.baidu.live.master.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots of the anchor side's pagers: the live SDK's indicator.
 */
public class RoundRectPageIndicator extends com.baidu.live.ui.pager.RoundRectPageIndicator {

    public RoundRectPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

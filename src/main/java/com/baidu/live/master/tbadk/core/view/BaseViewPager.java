package com.baidu.live.master.tbadk.core.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The anchor side's pager: the live SDK's pager.
 */
public class BaseViewPager extends com.baidu.live.ui.pager.BaseViewPager {

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

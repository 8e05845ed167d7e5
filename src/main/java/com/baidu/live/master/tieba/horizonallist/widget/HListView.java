package com.baidu.live.master.tieba.horizonallist.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list laid out in one row that scrolls sideways.
 */
public class HListView extends AbsHListView {

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

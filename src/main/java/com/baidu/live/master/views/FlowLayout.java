package com.baidu.live.master.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children in rows, wrapping to a new row when one is full: the program's flow layout.
 */
public class FlowLayout extends com.baidu.rap.infrastructure.widget.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

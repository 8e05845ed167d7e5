/*
 * Adds only the two usual view constructors to the program's FlowLayout, so the layout can be
 * built from code or inflated from a layout file with attributes.
 */
package com.baidu.live.master.view;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.live.master.views.FlowLayout;

/**
 * The flow layout of the room's tags.
 */
public class AlaFlowLayout extends FlowLayout {

    public AlaFlowLayout(Context context) {
        super(context);
    }

    public AlaFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

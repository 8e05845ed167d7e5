/*
 * Stand-in for the soft-panel switch SDK's root layout (an outside SDK that no registry serves): the layout
 * that holds the input row and the panel.
 */
package com.baidu.spswitch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SPSwitchRootLinearLayout extends LinearLayout {
    public SPSwitchRootLinearLayout(Context context) {
        super(context);
    }

    public SPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

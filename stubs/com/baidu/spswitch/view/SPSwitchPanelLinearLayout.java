/*
 * Stand-in for the soft-panel switch SDK's panel layout (an outside SDK that no registry serves): the panel
 * shown in place of the soft keyboard.
 */
package com.baidu.spswitch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SPSwitchPanelLinearLayout extends LinearLayout {
    public SPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public SPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

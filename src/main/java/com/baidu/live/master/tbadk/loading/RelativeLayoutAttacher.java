/*
 * Inserts a child into a RelativeLayout, making it fill the parent and centering it horizontally.
 */
package com.baidu.live.master.tbadk.loading;

import android.view.View;
import android.widget.RelativeLayout;

public class RelativeLayoutAttacher implements ViewAttacher {
    public void addChild(View parent, View child, boolean bottom) {
        RelativeLayout rl = (RelativeLayout) parent;
        if (bottom) {
            rl.addView(child, 0);
        } else {
            rl.addView(child);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
        // -1 is MATCH_PARENT and rule 14 is CENTER_HORIZONTAL. addView already gave the child
        // RelativeLayout params, so the cast holds.
        params.width = -1;
        params.height = -1;
        params.addRule(14);
        child.setLayoutParams(params);
    }
}

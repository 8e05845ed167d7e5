/*
 * Inserts a child into a FrameLayout, at index 0 when it should draw beneath its siblings, and
 * keeps FrameLayout's default params, which fill the parent.
 */
package com.baidu.live.master.tbadk.loading;

import android.view.View;
import android.widget.FrameLayout;

public class FrameLayoutAttacher implements ViewAttacher {
    public void addChild(View parent, View child, boolean bottom) {
        FrameLayout fl = (FrameLayout) parent;
        if (bottom) {
            fl.addView(child, 0);
        } else {
            fl.addView(child);
        }
    }
}

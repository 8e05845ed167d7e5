/*
 * Inserts a child into a LinearLayout and centers it horizontally.
 */
package com.baidu.live.master.tbadk.loading;

import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutAttacher implements ViewAttacher {
    public void addChild(View parent, View child, boolean bottom) {
        LinearLayout ll = (LinearLayout) parent;
        if (bottom) {
            ll.addView(child, 0);
        } else {
            ll.addView(child);
        }
        // addView converts or creates the child's params as LinearLayout.LayoutParams, so this
        // cast holds. Gravity 1 is Gravity.CENTER_HORIZONTAL.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
        params.gravity = 1;
        child.setLayoutParams(params);
    }
}

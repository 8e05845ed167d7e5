/*
 * Helpers for placing guide components over a mask. One wraps a component's view in layout params
 * that carry its offsets and anchoring. The other finds a target view's bounds in window
 * coordinates, shifted so they are relative to a given origin.
 */
package com.baidu.live.master.views.guideview;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

class GuideViewUtils {

    static View createComponentView(LayoutInflater inflater, Component component) {
        View componentView = component.getView(inflater);
        // WRAP_CONTENT for both width and height.
        MaskView.LayoutParams lp = new MaskView.LayoutParams(MaskView.LayoutParams.WRAP_CONTENT, MaskView.LayoutParams.WRAP_CONTENT);
        lp.offsetX = component.getOffsetX();
        lp.offsetY = component.getOffsetY();
        lp.targetAnchor = component.getTargetAnchor();
        lp.targetParentPosition = component.getTargetParentPosition();
        componentView.setLayoutParams(lp);
        return componentView;
    }

    static Rect getViewRect(View target, int x, int y) {
        int[] viewLocation = new int[2];
        target.getLocationInWindow(viewLocation);
        Rect bound = new Rect();
        // Uses the measured sizes, which stay 0 until the view has been measured.
        bound.set(viewLocation[0], viewLocation[1], viewLocation[0] + target.getMeasuredWidth(), viewLocation[1] + target.getMeasuredHeight());
        // Moves the bounds into the origin's coordinate space: a view at (100,200) measuring
        // 50x30, with x=0 and y=40, gives (100,160)-(150,190).
        bound.offset(-x, -y);
        return bound;
    }
}

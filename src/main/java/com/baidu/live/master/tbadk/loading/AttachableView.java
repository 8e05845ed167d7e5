/*
 * Wraps one view so it can be inserted into and removed from a parent layout, with subclass hooks
 * around each step. attachTo picks a layout-specific inserter from ViewAttacherFactory and then
 * calls onAttached; detachFrom calls onDetaching before removing the view.
 */
package com.baidu.live.master.tbadk.loading;

import android.view.View;
import android.view.ViewGroup;

public class AttachableView {
    private boolean attached;
    protected View view;

    public boolean isAttached() {
        return this.attached;
    }

    public AttachableView(View view) {
        this.view = view;
    }

    protected void onAttached() {
    }

    protected void onDetaching() {
    }

    // When bottom is true the view is inserted as the first child, beneath existing children
    public void attachTo(View parent, boolean bottom) {
        // A view that already has a parent is left alone, so a second attach does nothing. The
        // parent must be a LinearLayout, RelativeLayout or FrameLayout, because the factory
        // returns null for any other type.
        if (parent != null && this.view != null && this.view.getParent() == null) {
            this.attached = true;
            ViewAttacherFactory.attacherFor(parent).addChild(parent, this.view, bottom);
            onAttached();
        }
    }

    public void detachFrom(View parent) {
        if (parent != null && this.view != null && this.view.getParent() != null && (parent instanceof ViewGroup)) {
            try {
                onDetaching();
                ((ViewGroup) parent).removeView(this.view);
                this.attached = false;
            } catch (Exception e) {
            }
        }
    }
}

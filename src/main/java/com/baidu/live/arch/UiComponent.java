package com.baidu.live.arch;

import android.view.View;

/**
 * A part of the room with a view, which its layout manager places.
 */
public abstract class UiComponent extends AbsPlugin {

    public abstract View createView();

    /**
     * The id the component's view is laid out under; {@link View#NO_ID} when it has none of its
     * own.
     */
    public int getViewId() {
        return View.NO_ID;
    }
}

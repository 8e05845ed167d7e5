package com.baidu.live.master.adp.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A frame that holds the views of its layout.
 */
public abstract class AbsFrameLayoutView extends FrameLayout {

    public AbsFrameLayoutView(int layoutId, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    /** The string of the frame's resources, formatted with the arguments. */
    public String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }
}

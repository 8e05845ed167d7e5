/*
 * Base FrameLayout that inflates the layout id passed by a subclass into itself during
 * construction, so the subclass can look up child views right after calling super.
 */
package com.baidu.live.master.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractLayoutInflaterFrameLayout extends FrameLayout {

    public AbstractLayoutInflaterFrameLayout(@NonNull Context context, @LayoutRes int layoutId) {
        this(context, null, layoutId);
    }

    public AbstractLayoutInflaterFrameLayout(@NonNull Context context,
                                             @Nullable AttributeSet attrs,
                                             @LayoutRes int layoutId) {
        super(context, attrs);
        // The inflated views are attached as children of this layout.
        View.inflate(context, layoutId, this);
    }

}

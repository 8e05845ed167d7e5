/*
 * A spacer view that measures to the full window width and to the system status bar height, so a
 * layout can reserve room under a status bar that content is drawn beneath.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import common.utils.DisplayUtils;

public class StatusBarHeightView extends View {
    /**
     * Cached height in pixels. It stays 0 when the platform dimension is not found, so the lookup
     * runs again on every measure.
     */
    int statusBarHeight = 0;

    public StatusBarHeightView(Context context) {
        super(context);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both measure specs are ignored, so the parent's constraints never change this view's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (statusBarHeight == 0) {
            int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
            }
        }

        setMeasuredDimension(DisplayUtils.getWindowWidth(getContext()), statusBarHeight);
    }
}

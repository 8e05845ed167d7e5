/*
 * Stand-in for the floating-window library's FloatViewListener (com.baidu.searchbox.floating, an outside SDK
 * that no registry serves): what a floating window tells about itself.
 */
package com.baidu.searchbox.floating.listener;

import android.graphics.Point;
import android.view.View;

import com.baidu.searchbox.floating.config.ScaleMode;

public interface FloatViewListener {
    /** The window's root view was made (isCreate) at this scale and place; views go into it. */
    void onViewCreate(boolean isCreate, View view, ScaleMode scale, Point position);

    void onViewHide(View view);

    void onViewDismiss(View view, ScaleMode scale, Point position);

    void onClick(View view);
}

/*
 * Stand-in for the floating-window library's SimpleFloatListener (com.baidu.searchbox.floating, an outside SDK
 * that no registry serves): a FloatViewListener that ignores everything, to override in part.
 */
package com.baidu.searchbox.floating.listener;

import android.graphics.Point;
import android.view.View;

import com.baidu.searchbox.floating.config.ScaleMode;

public class SimpleFloatListener implements FloatViewListener {
    @Override
    public void onViewCreate(boolean isCreate, View view, ScaleMode scale, Point position) {
    }

    @Override
    public void onViewHide(View view) {
    }

    @Override
    public void onViewDismiss(View view, ScaleMode scale, Point position) {
    }

    @Override
    public void onClick(View view) {
    }
}

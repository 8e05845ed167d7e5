/*
 * Keeps one indeterminate ProgressBar, adds it to the parent set by setParentView when loading
 * starts and removes it when loading stops; show and hide make the same two calls.
 */
package com.baidu.live.master.tbadk.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A round loading spinner shown in the middle of the view it is given.
 */
public class BlueCircleProgressView {

    private final ProgressBar progressBar;
    private ViewGroup parent;

    public BlueCircleProgressView(Context context) {
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
    }

    /** The view the spinner shows in. */
    public void setParentView(ViewGroup parent) {
        this.parent = parent;
    }

    public void show() {
        startLoading();
    }

    public void startLoading() {
        // Does nothing until a parent is set.
        if (parent == null) {
            return;
        }
        // When the parent changed, the bar leaves its old parent first, since a view can have only
        // one.
        if (progressBar.getParent() != parent) {
            if (progressBar.getParent() instanceof ViewGroup) {
                ((ViewGroup) progressBar.getParent()).removeView(progressBar);
            }
            // 40 dp in pixels: at density 3 this is 120 px.
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            // The gravity centres the bar when the parent is a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            parent.addView(progressBar, params);
        }
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    public void stopLoading() {
        if (progressBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        }
    }

    public void hide() {
        stopLoading();
    }
}

package com.baidu.live.master.tbadk.widget.largeimage.view;

/**
 * invalidate view to re-draw
 */
public interface Invalidator {

    /**
     * The LargeImageView version posts the redraw, so it can be called off the UI thread.
     */
    void invalidate();
}

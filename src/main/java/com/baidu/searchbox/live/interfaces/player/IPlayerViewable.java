package com.baidu.searchbox.live.interfaces.player;

import android.view.View;

/**
 * A player whose kernel view can be taken out and put back, to keep it through a layout change.
 */
public interface IPlayerViewable {
    View detachKernelView();

    void attachKernelView(View kernelView);
}

package com.baidu.hao123.framework.ptr;

import com.baidu.hao123.framework.ptr.indicator.PtrIndicator;

/**
 * A header's view of the pull: reset, prepare (pull started), begin (refreshing), complete, and
 * every position change.
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}

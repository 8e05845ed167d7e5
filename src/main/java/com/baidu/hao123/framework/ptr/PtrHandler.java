package com.baidu.hao123.framework.ptr;

import android.view.View;

/**
 * Decides whether a pull may start and starts the refresh.
 */
public interface PtrHandler {

    /**
     * True when the content is at its top, so a downward pull drags the header out.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * The header passed the refresh offset: load, then call frame.refreshComplete().
     */
    void onRefreshBegin(PtrFrameLayout frame);
}

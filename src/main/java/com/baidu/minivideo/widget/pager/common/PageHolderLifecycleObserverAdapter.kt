/*
 * Subclasses override only the callbacks they need, and an instance can serve unchanged as an
 * observer that ignores every event.
 */
package com.baidu.minivideo.widget.pager.common

import com.baidu.minivideo.widget.pager.PageLifecycle
import com.baidu.minivideo.widget.pager.PageModel
import com.baidu.minivideo.widget.pager.PageViewHolder

/**
 * [PageHolderLifecycleObserver]的空实现
 */
open class PageHolderLifecycleObserverAdapter: PageHolderLifecycleObserver {

    override fun onHolderCreate(holder: PageViewHolder) {
    }

    override fun onHolderBind(holder: PageViewHolder, pageModel: PageModel) {
    }

    /**
     * The page model may be null, so overrides must not assume one.
     */
    override fun onPageSelected(
        position: Int,
        selectedInfo: PageLifecycle.SelectedInfo,
        pageHolder: PageViewHolder,
        pageModel: PageModel?
    ) {
    }

    override fun onPageInvisible(holder: PageViewHolder,
                                 switchInfo: PageLifecycle.SwitchInfo
    ) {
    }
}

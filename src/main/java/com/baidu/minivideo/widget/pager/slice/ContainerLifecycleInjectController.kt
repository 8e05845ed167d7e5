/*
 * Keeps a reference to whichever page holder was reported selected most recently, from either the
 * flat or the primary/secondary selection callback, and forwards start, resume, pause, stop and
 * destroy calls to that one holder when asked. It also gives each newly created holder the
 * controller's userVisibleHint. Inject calls do nothing until some page has been selected.
 */
package com.baidu.minivideo.widget.pager.slice

import com.baidu.minivideo.widget.pager.PageLifecycle
import com.baidu.minivideo.widget.pager.PageModel
import com.baidu.minivideo.widget.pager.PageViewHolder
import com.baidu.minivideo.widget.pager.SecondaryPageHolderLifecycleObserverAdapter
import com.baidu.minivideo.widget.pager.UserVisibleHint
import com.baidu.minivideo.widget.pager.common.PageHolderLifecycleObserver
import com.baidu.minivideo.widget.pager.template.SecondaryContainerModel

/**
 * 二级容器生命周期事件注入
 */
class ContainerLifecycleInjectController(var userVisibleHint: UserVisibleHint) : SecondaryPageHolderLifecycleObserverAdapter(), PageHolderLifecycleObserver {

    /**
     * Null until the first selection, and nothing here resets it.
     */
    private var mCurrentPageHolder: PageViewHolder? = null

    override fun onHolderCreate(holder: PageViewHolder) {
        super.onHolderCreate(holder)
        // Each holder created while this observer is registered receives the controller's current
        // hint.
        holder.userVisibleHint = userVisibleHint
    }

    override fun onPageSelected(position: Int, selectedInfo: PageLifecycle.SelectedInfo, pageHolder: PageViewHolder, pageModel: PageModel?) {
        mCurrentPageHolder = pageHolder
    }

    override fun onPageSelected(primaryPosition: Int, secondaryPosition: Int, selectedInfo: PageLifecycle.SelectedInfo, containerModel: SecondaryContainerModel, pageHolder: PageViewHolder, pageModel: PageModel?) {
        // Secondary selections write the same field, so the latest selection at either level wins.
        mCurrentPageHolder = pageHolder
    }

    fun injectStartEvent() {
        // The ?. operator turns each inject into a no-op while no page has been selected.
        mCurrentPageHolder?.onStart()
    }

    fun injectResumeEvent() {
        mCurrentPageHolder?.onResume()
    }

    fun injectPauseEvent() {
        mCurrentPageHolder?.onPause()
    }

    fun injectStopEvent() {
        mCurrentPageHolder?.onStop()
    }

    fun injectDestroyEvent() {
        mCurrentPageHolder?.onDestroy()
    }
}

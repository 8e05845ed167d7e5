/*
 * Fans out each page holder lifecycle event to the registered observers, in the order they were
 * added. Registering the same observer twice makes it receive each event twice, and removal drops
 * only one entry. Each dispatch loop iterates the live list, so an observer that adds or removes
 * observers from inside a callback makes the iterator fail; that failure is rethrown as an
 * IllegalStateException carrying the original as its cause.
 */
package com.baidu.minivideo.widget.pager.common

import com.baidu.minivideo.widget.pager.PageLifecycle
import com.baidu.minivideo.widget.pager.PageModel
import com.baidu.minivideo.widget.pager.PageViewHolder
import java.util.ConcurrentModificationException

class CompositePageHolderLifecycleObserver: PageHolderLifecycleObserver {

    private val lifecycleObserverList: MutableList<PageHolderLifecycleObserver> = ArrayList()

    fun addLifecycleObserver(lifecycleObserver: PageHolderLifecycleObserver) {
        lifecycleObserverList.add(lifecycleObserver)
    }

    fun removeLifecycleObserver(lifecycleObserver: PageHolderLifecycleObserver) {
        lifecycleObserverList.remove(lifecycleObserver)
    }

    override fun onHolderCreate(holder: PageViewHolder) {
        // The catch wraps the whole loop, so once the list changes mid-dispatch, the observers
        // after the one that changed it get nothing for this event.
        try {
            for (lifecycleObserver in lifecycleObserverList) {
                lifecycleObserver.onHolderCreate(holder)
            }
        } catch (ex: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(ex)
        }
    }

    override fun onHolderBind(holder: PageViewHolder, pageModel: PageModel) {
        try {
            for (lifecycleObserver in lifecycleObserverList) {
                lifecycleObserver.onHolderBind(holder, pageModel)
            }
        } catch (ex: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(ex)
        }
    }

    override fun onPageSelected(
        position: Int,
        selectedInfo: PageLifecycle.SelectedInfo,
        pageHolder: PageViewHolder,
        pageModel: PageModel?
    ) {
        try {
            for (lifecycleObserver in lifecycleObserverList) {
                lifecycleObserver.onPageSelected(position, selectedInfo, pageHolder, pageModel)
            }
        } catch (ex: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(ex)
        }
    }

    override fun onPageInvisible(holder: PageViewHolder, switchInfo: PageLifecycle.SwitchInfo) {
        try {
            for (lifecycleObserver in lifecycleObserverList) {
                lifecycleObserver.onPageInvisible(holder, switchInfo)
            }
        } catch (ex: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(ex)
        }
    }

    /**
     * The Nothing return type lets each catch block end the call here, with the message and the
     * original exception kept as the cause.
     */
    private fun throwCallbackListModifiedWhileInUse(parent: ConcurrentModificationException): Nothing = throw IllegalStateException(
        "Adding and removing callbacks during dispatch to callbacks is not supported",
        parent
    )
}

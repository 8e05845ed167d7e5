/*
 * Fans each secondary-page lifecycle callback out to every registered observer, in the order they
 * were added, so one observer slot can serve many listeners. Each dispatch walks the shared list
 * with forEach. If an observer adds or removes an observer during that walk, the iterator's
 * ConcurrentModificationException can surface, and it is rethrown as an IllegalStateException with
 * the original as its cause. Register and unregister observers only outside a dispatch.
 */
package com.baidu.minivideo.widget.pager

import com.baidu.minivideo.widget.pager.template.SecondaryContainerModel
import java.util.ConcurrentModificationException

class CompositeSecondaryPageLifecycleObserver : SecondaryPageHolderLifecycleObserver {

    /**
     * Duplicates are allowed: adding the same observer twice makes it receive each callback twice,
     * and remove drops only the first match.
     */
    private val lifecycleObserverList = mutableListOf<SecondaryPageHolderLifecycleObserver>()

    fun addLifecycleObserver(lifecycleObserver: SecondaryPageHolderLifecycleObserver) {
        lifecycleObserverList.add(lifecycleObserver)
    }

    fun removeLifecycleObserver(lifecycleObserver: SecondaryPageHolderLifecycleObserver) {
        lifecycleObserverList.remove(lifecycleObserver)
    }

    override fun onHolderCreate(holder: PageViewHolder) {
        try {
            lifecycleObserverList.forEach {
                it.onHolderCreate(holder)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    override fun onHolderBind(holder: PageViewHolder, pageModel: PageModel) {
        try {
            lifecycleObserverList.forEach {
                it.onHolderBind(holder, pageModel)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    override fun onHolderPartialBind(holder: PageViewHolder, pageModel: PageModel, payloads: List<Any>) {
        try {
            lifecycleObserverList.forEach {
                it.onHolderPartialBind(holder, pageModel, payloads)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    override fun onPageSelected(primaryPosition: Int, secondaryPosition: Int, selectedInfo: PageLifecycle.SelectedInfo, containerModel: SecondaryContainerModel, pageHolder: PageViewHolder, pageModel: PageModel?) {
        try {
            lifecycleObserverList.forEach {
                it.onPageSelected(primaryPosition, secondaryPosition, selectedInfo, containerModel, pageHolder, pageModel)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    override fun onPageInvisible(holder: PageViewHolder, switchInfo: PageLifecycle.SwitchInfo) {
        try {
            lifecycleObserverList.forEach {
                it.onPageInvisible(holder, switchInfo)
            }
        } catch (e: ConcurrentModificationException) {
            throwCallbackListModifiedWhileInUse(e)
        }
    }

    /**
     * Never returns normally. It keeps the caught exception as the cause, so its stack trace is
     * preserved.
     */
    private fun throwCallbackListModifiedWhileInUse(parent: ConcurrentModificationException) {
        throw IllegalStateException(
                "Adding and removing callbacks during dispatch to callbacks is not supported",
                parent
        )
    }
}

/*
 * Every secondary observer callback has an empty body, so a subclass overrides only the events it
 * cares about, and an instance can be registered as-is to ignore all events.
 */
package com.baidu.minivideo.widget.pager

import com.baidu.minivideo.widget.pager.template.SecondaryContainerModel

open class SecondaryPageHolderLifecycleObserverAdapter: SecondaryPageHolderLifecycleObserver {

    override fun onHolderCreate(holder: PageViewHolder) {
    }

    override fun onHolderBind(holder: PageViewHolder, pageModel: PageModel) {
    }

    override fun onHolderPartialBind(holder: PageViewHolder, pageModel: PageModel, payloads: List<Any>) {
    }

    /**
     * The page model arrives nullable, so an override must handle selection without a model.
     */
    override fun onPageSelected(
        primaryPosition: Int,
        secondaryPosition: Int,
        selectedInfo: PageLifecycle.SelectedInfo,
        containerModel: SecondaryContainerModel,
        pageHolder: PageViewHolder,
        pageModel: PageModel?
    ) {
    }

    override fun onPageInvisible(holder: PageViewHolder, switchInfo: PageLifecycle.SwitchInfo) {
    }
}

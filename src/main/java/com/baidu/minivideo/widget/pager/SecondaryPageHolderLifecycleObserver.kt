/*
 * Callbacks for page holders inside a secondary container: holder creation, full and partial
 * binding, selection with both primary and secondary positions plus the container model, and the
 * holder becoming invisible.
 */
package com.baidu.minivideo.widget.pager

import com.baidu.minivideo.widget.pager.template.SecondaryContainerModel

interface SecondaryPageHolderLifecycleObserver {

    fun onHolderCreate(holder: PageViewHolder)

    fun onHolderBind(holder: PageViewHolder, pageModel: PageModel)

    fun onHolderPartialBind(holder: PageViewHolder, pageModel: PageModel, payloads: List<Any>)

    fun onPageSelected(
        primaryPosition: Int,
        secondaryPosition: Int,
        selectedInfo: PageLifecycle.SelectedInfo,
        containerModel: SecondaryContainerModel,
        pageHolder: PageViewHolder,
        pageModel: PageModel?
    )

    fun onPageInvisible(holder: PageViewHolder, switchInfo: PageLifecycle.SwitchInfo)
}

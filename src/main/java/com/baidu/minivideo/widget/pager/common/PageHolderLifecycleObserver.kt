/*
 * Contract for observing page holders in a single-level pager: creation, binding, selection at an
 * adapter position, and becoming invisible together with details of the switch.
 */
package com.baidu.minivideo.widget.pager.common

import com.baidu.minivideo.widget.pager.PageLifecycle
import com.baidu.minivideo.widget.pager.PageModel
import com.baidu.minivideo.widget.pager.PageViewHolder

interface PageHolderLifecycleObserver {

    fun onHolderCreate(holder: PageViewHolder)

    fun onHolderBind(holder: PageViewHolder, pageModel: PageModel)

    fun onPageSelected(
        position: Int,
        selectedInfo: PageLifecycle.SelectedInfo,
        pageHolder: PageViewHolder,
        pageModel: PageModel?
    )

    fun onPageInvisible(holder: PageViewHolder, switchInfo: PageLifecycle.SwitchInfo)
}

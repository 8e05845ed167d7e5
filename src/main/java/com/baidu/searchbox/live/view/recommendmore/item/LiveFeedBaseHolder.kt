package com.baidu.searchbox.live.view.recommendmore.item

import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one recommend-more feed item; hands the list's events to its item view.
 */
class LiveFeedBaseHolder(val mRoot: LiveBaseRadioView) : RecyclerView.ViewHolder(mRoot) {

    fun onViewAttached() = mRoot.onViewAttached()

    fun onViewDetached() = mRoot.onViewDetached()

    fun onViewRecycled() = mRoot.onViewRecycled()
}

/*
 * A RecyclerView holder that also receives container and page lifecycle callbacks. Every callback
 * defaults to a no-op, so subclasses override only what they need, and only onBind is required.
 */
package com.baidu.minivideo.widget.pager

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ContainerLifecycle, PageLifecycle {

    /**
     * Null until some caller assigns it; nothing in this class sets it.
     */
    var userVisibleHint: UserVisibleHint? = null

    abstract fun onBind(position: Int, model: PageModel)

    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    override fun onViewAttachedToWindow() {

    }

    override fun onViewDetachedFromWindow() {

    }

    override fun onViewRecycled() {

    }

    override fun onPageInvisible(switchInfo: PageLifecycle.SwitchInfo) {

    }

    override fun onPageSelected(selectedInfo: PageLifecycle.SelectedInfo) {

    }

    init {
        // MATCH_PARENT both ways, so every page fills the pager. This replaces any layout
        // params the item view already had.
        itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
    }
}

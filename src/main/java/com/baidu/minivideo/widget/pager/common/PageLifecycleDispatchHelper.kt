/*
 * On construction it installs itself as the adapter's holder listener and relays holder creation
 * and binding to one optional observer. On each selection it sends an invisible event to the
 * previously selected holder, using scroll facts captured before they are reset. It then looks up
 * the new holder and sends it a selected event.
 */
package com.baidu.minivideo.widget.pager.common

import android.view.ViewGroup
import com.baidu.minivideo.widget.container.PageContainer
import com.baidu.minivideo.widget.pager.PageLifecycle
import com.baidu.minivideo.widget.pager.PageModel
import com.baidu.minivideo.widget.pager.PageViewHolder
import com.baidu.minivideo.widget.pager.ScrollOrientationDetect

/**
 * 分发[PageContainer]中[PageViewHolder]的[PageLifecycle]事件的助手类，
 * 监听页面选中事件，
 * 监听[BasePageAdapter]创建和绑定[PageViewHolder]过程中的事件分发
 */
class PageLifecycleDispatchHelper(
    private val pageContainer: PageContainer,
    private val pageAdapter: BasePageAdapter<*>
): ScrollOrientationDetect(pageContainer.orientation), BasePageAdapter.ViewHolderLifecycle {

    /**
     * 上一个被选中的[PageViewHolder]
     */
    private var mLastPageHolder: PageViewHolder? = null
    /**
     * Counts selections so a delayed retry can tell whether a newer selection came after it was
     * scheduled.
     */
    private var mSelectSeq = 0
    var pageHolderLifecycleObserver: PageHolderLifecycleObserver? = null

    init {
        // Replaces any listener already on the adapter, so only the latest helper gets its create
        // and bind events.
        pageAdapter.viewHolderLifecycle = this
    }

    override fun onViewHolderCreated(viewHolder: PageViewHolder, parent: ViewGroup, viewType: Int) {
        pageHolderLifecycleObserver?.onHolderCreate(viewHolder)
    }

    override fun onViewHolderBind(holder: PageViewHolder, position: Int, model: PageModel) {
        pageHolderLifecycleObserver?.onHolderBind(holder, model)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Read before resetScrollStatus so they describe the scroll that led to this selection.
        val byUserScroll = scrollByUser
        val scrollOrientation = scrollOrientation
        resetScrollStatus()
        mLastPageHolder?.run {
            val switchInfo = PageLifecycle.SwitchInfo()
            switchInfo.isByUserScroll = byUserScroll
            switchInfo.orientation = pageContainer.orientation
            switchInfo.scrollOrientation = scrollOrientation
            this.onPageInvisible(switchInfo)
            pageHolderLifecycleObserver?.onPageInvisible(this, switchInfo)
        }
        val selectedInfo = PageLifecycle.SelectedInfo()
        selectedInfo.orientation = pageContainer.orientation
        selectedInfo.scrollOrientation = scrollOrientation
        selectedInfo.isSelectedByUserScroll = byUserScroll
        // 选中的ViewHolder还未就绪时，延迟再分发一次
        val selectSeq = ++mSelectSeq
        // Example: page 3 is selected before its holder exists, so lookup fails and a retry is
        // posted with sequence 1; if page 4 is selected first, the sequence becomes 2 and the
        // retry for 3 is dropped.
        if (!handlePageSelected(position, selectedInfo)) {
            pageContainer.postDelayed({
                if (selectSeq == mSelectSeq) handlePageSelected(position, selectedInfo)
            }, 30)
        }
    }

    private fun handlePageSelected(position: Int, selectedInfo: PageLifecycle.SelectedInfo): Boolean {
        val pageHolder = pageContainer.recyclerView.findViewHolderForAdapterPosition(position)
            as? PageViewHolder
        pageHolder?.let { holder ->
            holder.onPageSelected(selectedInfo)
            pageHolderLifecycleObserver?.onPageSelected(position, selectedInfo, holder, pageAdapter.getModel(position))
        }
        // Stored even when null, so if both attempts fail, the next selection sends no invisible
        // event.
        mLastPageHolder = pageHolder
        return pageHolder != null
    }
}

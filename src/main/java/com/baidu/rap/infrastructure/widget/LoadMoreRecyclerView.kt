/*
 * A RecyclerView that checks, on every scroll-state change, whether the last adapter item is fully
 * shown above the bottom padding. If loading more is enabled, it then calls the load-more
 * listener, or shows a toast instead when no network is available. The owner sets canLoadMore and
 * onLoadMoreListener; the scroll listener is registered once, at construction.
 */
package com.baidu.rap.infrastructure.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.handler.NetworkUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * 添加了上拉加载更多
 */
class LoadMoreRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * 是否可以上拉加载更多
     */
    var canLoadMore = false

    /**
     * 上拉加载更多的回调
     */
    var onLoadMoreListener: OnLoadMoreListener? = null

    init {
        setupScrollListener()
    }

    private fun setupScrollListener() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs for every state change of a gesture (dragging, settling, idle), so the
                // listener may be called more than once for a single swipe.
                checkLoadMore()
            }
        })
    }

    private fun checkLoadMore() {
        // Requires a layout manager to be set; the cast throws otherwise.
        val layoutManager = layoutManager as RecyclerView.LayoutManager
        // Takes the last attached child in layout order; with no children (an empty list) it
        // returns without doing anything.
        val lastVisibleView = layoutManager.getChildAt(layoutManager.childCount - 1) ?: return
        val lastVisibleViewBottom = lastVisibleView.bottom
        // The bottom edge of the content area. For example, with height 1000 and paddingBottom 40
        // the limit is 960: a child bottom of 950 passes, 970 does not.
        val lastVisibleTop = height - paddingBottom
        val lastvisiblePosition = layoutManager.getPosition(lastVisibleView)
        // 最后一项已完整显示时才触发加载更多
        if (lastVisibleViewBottom <= lastVisibleTop) {
            // Only when that child is the final adapter item, not just the last one on screen.
            if (lastvisiblePosition == layoutManager.itemCount - 1) {
                if (canLoadMore) {
                    // With no network the toast replaces the load, and the listener is not called.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtil2.showToastText(
                            this.resources.getString(R.string.select_ep_tips_text)
                        )
                        return
                    } else if (onLoadMoreListener != null) {
                        onLoadMoreListener?.onLoadMore()
                    }
                }
            }
        }
    }
}

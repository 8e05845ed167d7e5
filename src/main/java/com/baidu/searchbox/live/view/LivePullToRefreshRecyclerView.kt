/*
 * Adds pull-down-to-refresh to a LoadRecyclerView. Pull-up loading is turned off both by the init
 * flags and by isReadyForPullUp always returning false. Whether a pull-down may start depends on
 * the list being scrolled to its top, checked according to the type of layout manager.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.searchbox.live.view.pullrefresh.LivePullToRefreshBase
import com.baidu.searchbox.live.widget.LoadRecyclerView
import kotlin.math.min

class LivePullToRefreshRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LivePullToRefreshBase<LoadRecyclerView>(context, attrs) {
    init {
        setPullRefreshEnabled(true)
        setPullLoadEnabled(false)
    }

    override fun createRefreshableView(context: Context, attrs: AttributeSet?): LoadRecyclerView {
        return LoadRecyclerView(context, attrs)
    }

    override fun isReadyForPullDown(): Boolean {
        return isFirstItemVisible()
    }

    /**
     * A LinearLayoutManager requires item 0 to be completely visible. A StaggeredGridLayoutManager
     * only requires the smallest first-visible position among the first two spans to be 0, so a
     * partly visible first item counts. Any other layout manager never allows a pull-down.
     */
    private fun isFirstItemVisible(): Boolean {
        if (refreshableView.getLayoutManager() is LinearLayoutManager) {
            val manager: LinearLayoutManager = refreshableView.getLayoutManager() as LinearLayoutManager
            val visibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()
            return visibleItemPosition == 0
        } else if (refreshableView.getLayoutManager() is StaggeredGridLayoutManager) {
            val manager: StaggeredGridLayoutManager = refreshableView.getLayoutManager() as StaggeredGridLayoutManager
            val into = manager.findFirstVisibleItemPositions(null)
            return min(into[0], into[1]) == 0
        }
        return false
    }

    override fun isReadyForPullUp(): Boolean {
        return false
    }

    /**
     * Empty callbacks, so a subclass overrides only the refresh direction it handles.
     */
    open class LiveRvOnRefreshListener : LivePullToRefreshBase.OnRefreshListener<LoadRecyclerView> {
        override fun onPullDownToRefresh() {
        }

        override fun onPullUpToRefresh() {
        }
    }
}

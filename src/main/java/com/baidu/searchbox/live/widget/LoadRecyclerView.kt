package com.baidu.searchbox.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that asks for its next page when it is scrolled to its bottom: the listener is told once
 * per bottom reached, until loadBottomFinish says the page came.
 */
open class LoadRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface OnLoadListener {
        /**
         * isRvScrolling: whether the list is still moving (flung) when it reached the bottom.
         */
        fun onLoadBottom(isRvScrolling: Boolean)

        /**
         * The list reached its top; the list asks nothing by itself, so this does nothing unless a
         * listener has its own use for it.
         */
        fun onLoadTop(isRvScrolling: Boolean) {}
    }

    private var loadListener: OnLoadListener? = null
    private var loading = false

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                    loading = true
                    loadListener?.onLoadBottom(recyclerView.scrollState != SCROLL_STATE_IDLE)
                }
            }
        })
    }

    fun setOnLoadListener(listener: OnLoadListener?) {
        loadListener = listener
    }

    /**
     * The next page was loaded (or failed): reaching the bottom asks again.
     */
    fun loadBottomFinish() {
        loading = false
    }
}

package com.baidu.searchbox.live.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh around one list. The pull view handed in is kept; the layout's own spinner
 * shows the refresh.
 */
class BdSwipeRefreshLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context!!, attrs) {

    interface OnRefreshListener : SwipeRefreshLayout.OnRefreshListener

    var progressView: View? = null
        private set

    fun setProgressView(view: View) {
        progressView = view
    }
}

/*
 * A FrameLayout that builds one WebViewPendantView per activity entry and exposes them as its
 * priority pendant list. setData rebuilds that list from scratch, while detach and closeWebDialog
 * forward to every entry that is a WebViewPendantView.
 */
package com.baidu.searchbox.live.webviewpendant

import android.content.Context
import android.widget.FrameLayout
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.view.IPriorityPendantList

/**
 * 组装的唯一坑位
 */
class WebViewActiveBannerGroup(context: Context,
                               private val listener: WebViewPendantView.OnWebViewBannerListener,
                               private val position: IPriorityPendant.PendantPosition
) : FrameLayout(context), IPriorityPendantList {
    override fun getPriorityPendantList(): MutableList<IPriorityPendant> = mList

    private val mList: ArrayList<IPriorityPendant> = ArrayList()

    fun setData(adData: List<WebViewBannerModel.ActivityInfo>, isDateLive: Boolean) {
        // Replaces the previous entries rather than appending to them.
        mList.clear()
        // Priorities count down from the first entry: with three entries, indices 0, 1 and 2 get
        // 503, 502 and 501.
        adData.forEachIndexed { index, data ->
            val priority = adData.size - index + 500
            val bannerView = WebViewPendantView(context, listener, position, priority)
            mList.add(bannerView)
            bannerView.setData(data, isDateLive)
        }
    }

    fun detach() {
        mList.forEach {
            (it as? WebViewPendantView)?.detach()
        }
    }

    fun closeWebDialog() {
        mList.forEach {
            (it as? WebViewPendantView)?.closeWebDialog()
        }
    }
}

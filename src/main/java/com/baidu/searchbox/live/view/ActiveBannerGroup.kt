/*
 * Builds one ActiveBannerView per ad place, sharing this group's listener and pendant position,
 * and exposes them as the group's priority pendant list. detach resets each banner's close state.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.widget.FrameLayout
import com.baidu.searchbox.live.data.pojo.LiveAdPlace

class ActiveBannerGroup @JvmOverloads constructor(
    context: Context,
    private val listener: ActiveBannerView.OnBannerListener,
    private val position: IPriorityPendant.PendantPosition
) : FrameLayout(context),IPriorityPendantList {

    private val priorityPendantList = mutableListOf<IPriorityPendant>()

    override fun getPriorityPendantList(): List<IPriorityPendant> = priorityPendantList

    /**
     * 设置item数据信息
     */
    fun setData(adData: List<LiveAdPlace>) {

        // Clearing first makes each setData call replace the list rather than append to it. An
        // empty adData leaves no pendants.
        priorityPendantList.clear();


        adData.forEach {
            val view = ActiveBannerView(context, listener, it, position)
            priorityPendantList.add(view)
            // Each banner's setData fires the listener's onShow, so onShow runs once per ad, in
            // list order.
            view.setData(it)
        }
    }

    /**
     * 回收
     */
    fun detach() {
        priorityPendantList.forEach {
            if (it is ActiveBannerView) {
                it.detach()
            }
        }
    }
}

/*
 * Hosts goods pendants in a right-side container view and drives it from store actions. After
 * subscribing in onCreate, it adds a pendant on a show action and removes it on a hide action. It
 * empties the whole container on a clear action, or when the core detaches or attaches. The
 * container is inflated lazily on first use. It becomes visible when a pendant is added and is set
 * to GONE when the last one is removed or all are cleared.
 */
package com.baidu.searchbox.live.goods.gpendant

import android.view.LayoutInflater
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.view.LivePendantPriorityLayout

class LiveGoodsRightPendantComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    private val container by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_goods_rt_pendant_container, null) as LivePendantPriorityLayout
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is GoodsAction.ShowRightGoodsPendant -> {
                showPendant(action.pendant)
            }
            is GoodsAction.HideRightGoodsPendant -> {
                hidePendant(action.pendant)
            }
            is GoodsAction.ClearAllRightGoodsPendant,
            is LiveAction.CoreAction.Detach,
            is LiveAction.CoreAction.Attach -> {
                clearAllPendants()
            }
        }
    }

    private fun showPendant(view: LiveGoodsChildPendant?) {
        if (view == null) {
            return
        }

        // Showing the same pendant twice does nothing, so repeated show actions neither add it
        // again nor rerun its cross-fade.
        if (container.indexOfChild(view) != -1) {
            // 已经显示
            return
        }

        if (container.visibility == View.GONE) {
            container.visibility = View.VISIBLE
        }

        // The view is added first, then doShow() starts its cross-fade and reports the show to the
        // pendant's callback.
        container.addPendant(view)
        view.doShow()
    }

    private fun hidePendant(view: LiveGoodsChildPendant?) {
        if (view == null) {
            return
        }

        if (container.indexOfChild(view) < 0) {
            // 当前不显示，直接返回
            return
        }

        // doHide() takes the non-animated path, so the callback hears of the hide before the view
        // is removed.
        view.doHide()
        container.removePendant(view)

        // Once the last pendant is gone the empty container is hidden, and the next showPendant
        // makes it visible again.
        if (container.childCount <= 0) {
            container.visibility = View.GONE
        }
    }

    private fun clearAllPendants() {
        if (container.childCount > 0) {
            // Each child pendant is released to cancel its cross-fade before the layout drops all
            // children. No hide callback is sent on this path.
            for (i in 0 until container.childCount) {
                val view = container.getChildAt(i)
                if (view is LiveGoodsChildPendant) {
                    view.release()
                }
            }
        }
        container.clearAnimation()
        container.removeAndClear()
        container.visibility = View.GONE
    }

    override fun getViewId(): Int = R.id.liveshow_shop_right_pendant_container

    override fun createView(): View = container

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops later actions from reaching the destroyed component.
        store?.unsubscribe(this)
    }
}

/*
 * Requests goods-entry info for the current room whenever room resources load. When
 * FetchGoodsEnterInfo arrives, its goodsBean is re-dispatched as ResGoodsEnterSuccess. The store
 * is set and subscribed in onCreate and unsubscribed in onDestroy.
 */
package com.baidu.searchbox.live.goods

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.data.GoodsParams

class LiveGoodsEnterPlugin : AbsPlugin(), Subscriber<LiveState> {
    private var store: Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                requestGoodsEnter()
            }
            is GoodsAction.FetchGoodsEnterInfo -> store?.dispatch(GoodsAction.ResGoodsEnterSuccess(action.goodsBean))
        }
    }

    private fun requestGoodsEnter() {
        // The room id falls back to "" when the store, state or bean is missing; the second
        // parameter is always empty.
        val roomId = store?.state?.liveBean?.roomId ?: ""
        val params = GoodsParams.FetchGoodEnterInfo(roomId, "")
        store?.dispatch(LiveAction.RequestAction(params))
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}

/*
 * Watches the live store and turns some actions into prefetch requests. A room-item selection
 * dispatches a first-message prefetch built from the item's chat multicast id. A bind records the
 * current room. A later room-info prefetch action becomes a request only when its item's room id
 * matches that recorded room, so the bind has to arrive first.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.component.prefetchroom.PreFetchAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * 直播间预获取代码管理，管理直播间过程中，各个预获取接口的请求时机和策略等
 */
class PrefetchRoomDataPlugin : AbsPlugin(), Subscriber<LiveState> {
    var store: Store<LiveState>? = null
    /**
     * Holds the model from the latest BindLiveItemModelAction; it is null until the first bind and
     * is replaced by each later bind.
     */
    private var mCurrentBindingRoom: LiveContainer.LiveItemModel? = null

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.ItemSelectedAction -> {
                val action = state.action as LiveAction.ItemSelectedAction
                val model = action.liveItemModel
                model?.im?.optJSONObject("mcast_ids")?.optString("chat_mcast_id")?.let {
                    // Only ids that come out above 0 lead to a dispatch, so the 0 fallback given
                    // to the parser dispatches nothing.
                    NumberUtils.parseLong(it, 0).let { chatMcastId ->
                        if (chatMcastId > 0) {
                            manager.getStore<LiveState>()?.dispatch(
                                LiveAction.IMAction.PreFetchFirstMessage(
                                    chatMcastId,
                                    -50
                                )
                            )
                        }
                    }
                }
            }
            is LiveAction.BindLiveItemModelAction -> {
                val action = state.action as LiveAction.BindLiveItemModelAction
                mCurrentBindingRoom = action.model
            }
            is PreFetchAction.PreFetchRoomInfoAction -> {
                val action = state.action as PreFetchAction.PreFetchRoomInfoAction

                // TextUtils.equals treats two nulls as equal, so with no bound room and a preItem
                // without a room id the request is still dispatched. Ids "123" and "456" drop the
                // action.
                if (TextUtils.equals(action.preItem?.roomId, mCurrentBindingRoom?.roomId)) {
                    store?.dispatch(
                        PreFetchAction.PreFetchRoomInfoReqAction(),
                    )
                }
            }
        }
    }
}

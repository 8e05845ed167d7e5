/*
 * Handles rank-list actions passing through the store. A request action whose params are one of
 * four rank param types starts an asynchronous repository fetch, and the callback dispatches a
 * matching success or error action back into the same store. A rank item click is turned into a
 * room-jump dispatch. In both cases the original action is consumed, and every other action goes
 * on to next. All fetches share one lazily created repository.
 */
package com.baidu.searchbox.live.rank.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.rank.LiveRankAction
import com.baidu.searchbox.live.rank.data.LiveOnlineRankListModel
import com.baidu.searchbox.live.rank.data.LiveRankListModel
import com.baidu.searchbox.live.rank.data.LiveRankParams
import com.baidu.searchbox.live.rank.data.LiveShopRankListModel
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger

class LiveRankMiddleware : Middleware<LiveState> {

    /**
     * Built on the first fetch and then reused for all four request kinds for the life of this
     * middleware.
     */
    private val rankApi by lazy { LiveRankListRepository() }

    /**
     * Returns next's result for actions it does not handle, or IgnoredAction when it handles one,
     * so handled actions are not forwarded down the chain.
     */
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> {
                val params = action.params
                // A RequestAction whose params match none of the four rank types passes to next
                // unchanged.
                when {
                    params is LiveRankParams.FetchRankListInfoParams -> fetchRankListInfo(action.params as LiveRankParams.FetchRankListInfoParams, store)
                    params is LiveRankParams.FetchShopRankListInfoParams -> fetchShopRankListInfo(action.params as LiveRankParams.FetchShopRankListInfoParams, store)
                    params is LiveRankParams.FetchConsultRankListInfoParams -> fetchConsultRankListInfo(action.params as LiveRankParams.FetchConsultRankListInfoParams, store)
                    params is LiveRankParams.FetchOnlineRankListInfoParams -> fetchOnlineRankListInfo(action.params as LiveRankParams.FetchOnlineRankListInfoParams, store)
                    else -> next.handle(store, action)
                }
            }
            is LiveAction.LiveRankAction.LiveRankItemClick -> {
                // Logs launch info before the jump is dispatched, so the log entry comes ahead of
                // the new room action; roomId may still be null here.
                MediaLivePluginLogger.getInstance().startLaunchInfoSigleLine(action.roomId, "midWar")
                // A null roomId becomes an empty string. The two blank strings and "collection"
                // are fixed positional arguments of the jump action, while click time and source
                // are copied from the click.
                store.dispatch(
                    LiveAction.ClickJumpNewLiveRoom(
                        action.roomId ?: "",
                        "",
                        "",
                        "collection",
                        action.clickTime,
                        action.clickFrom
                    )
                )
                // The click is consumed here, so later middleware never sees LiveRankItemClick.
                return IgnoredAction
            }
            else -> next.handle(store, action)
        }
    }

    /**
     * Returns as soon as the request starts, and the store later receives a separate result action
     * from the callback. Type and scope are copied from the request into both outcomes so reducers
     * can tell which list answered.
     */
    private fun fetchRankListInfo(params: LiveRankParams.FetchRankListInfoParams, store: Store<LiveState>): Action {
        rankApi.fetchRankListInfo(params, object : OnDataLoaded<Result<LiveRankListModel>> {
            override fun onDataLoaded(data: Result<LiveRankListModel>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRankAction.LiveRankListResultSuccess(params.type, params.scope, data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveRankAction.LiveRankListResultError(params.type, params.scope))
                    }
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Unlike the general list, the shop outcomes carry no type or scope, and the error action has
     * no payload at all.
     */
    private fun fetchShopRankListInfo(params: LiveRankParams.FetchShopRankListInfoParams, store: Store<LiveState>): Action {
        rankApi.fetchShopRankListInfo(params, object : OnDataLoaded<Result<LiveShopRankListModel>> {
            override fun onDataLoaded(data: Result<LiveShopRankListModel>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRankAction.LiveShopRankListResultSuccess(data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveRankAction.LiveShopRankListResultError)
                    }
                }
            }
        })
        return IgnoredAction
    }

    private fun fetchConsultRankListInfo(params: LiveRankParams.FetchConsultRankListInfoParams, store: Store<LiveState>): Action {
        // Reuses the shop model type for its data but dispatches consult-specific actions, so
        // reducers can keep consult and shop lists apart.
        rankApi.fetchConsultRankListInfo(params, object : OnDataLoaded<Result<LiveShopRankListModel>> {
            override fun onDataLoaded(data: Result<LiveShopRankListModel>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRankAction.LiveConsultRankListResultSuccess(data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveRankAction.LiveConsultRankListResultError)
                    }
                }
            }
        })
        return IgnoredAction
    }
    /**
     * Same request-then-dispatch flow for the online rank list, with an error action that carries
     * no payload.
     */
    private fun fetchOnlineRankListInfo(params: LiveRankParams.FetchOnlineRankListInfoParams, store: Store<LiveState>): Action {
        rankApi.fetchOnlineRankListInfo(params, object : OnDataLoaded<Result<LiveOnlineRankListModel>> {
            override fun onDataLoaded(data: Result<LiveOnlineRankListModel>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRankAction.LiveOnlineRankListResultSuccess(data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveRankAction.LiveOnlineRankListResultError)
                    }
                }
            }
        })
        return IgnoredAction
    }
}

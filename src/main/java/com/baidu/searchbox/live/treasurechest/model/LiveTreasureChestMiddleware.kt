/*
 * Intercepts treasure-chest request actions in the live-room store, runs the matching network
 * call, and turns its asynchronous result into follow-up actions dispatched back into the same
 * store. apply routes a RequestAction by its params type to fetchTreasureChestStatus or
 * openTreasureChest, and every other action goes on down the chain through next. Both handlers
 * start their request through one lazily created repository and return IgnoredAction at once, so a
 * result reaches the reducers only later, through store.dispatch inside the callback.
 */
package com.baidu.searchbox.live.treasurechest.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.treasurechest.LiveTreasureChestAction
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestModel
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestParams

class LiveTreasureChestMiddleware : Middleware<LiveState> {

    /**
     * Created on first use and shared by both requests, so its in-flight flags block a second
     * status or open call while one is pending; a blocked call never invokes the callback, so no
     * result action is dispatched for it.
     */
    private val treasureChestApi: LiveTreasureChestRepository by lazy {
        LiveTreasureChestRepository()
    }

    override fun apply(
        store: Store<LiveState>,
        action: Action,
        next: Next<LiveState>,
    ): Action {
        // Only RequestAction carries params; a RequestAction whose params are not treasure-chest
        // params falls to the else branch and is passed on unchanged.
        return if (action is LiveAction.RequestAction) {
            when (val params = action.params) {
                is LiveTreasureChestParams.FetchTreasureChestStatusParams -> {
                    fetchTreasureChestStatus(params, store)
                }

                is LiveTreasureChestParams.OpenTreasureChestParams -> {
                    openTreasureChest(params, store)
                }

                else -> {
                    next.handle(store, action)
                }
            }
        } else {
            next.handle(store, action)
        }
    }

    private fun fetchTreasureChestStatus(
        params: LiveTreasureChestParams.FetchTreasureChestStatusParams,
        store: Store<LiveState>,
    ): Action {
        treasureChestApi.fetchTreasureChestStatus(params,
            object : OnDataLoaded<com.baidu.searchbox.live.data.Result<LiveTreasureChestModel>> {
                override fun onDataLoaded(data: com.baidu.searchbox.live.data.Result<LiveTreasureChestModel>) {
                    // isReset comes from the request params and travels with the loaded model into
                    // the success action; a Result that is neither Success nor Error dispatches
                    // nothing.
                    if (data is com.baidu.searchbox.live.data.Result.Success) {
                        store.dispatch(
                            LiveTreasureChestAction.TreasureChestStatusResultSuccess(
                                params.isReset,
                                data.data,
                            )
                        )
                    } else if (data is com.baidu.searchbox.live.data.Result.Error) {
                        store.dispatch(
                            LiveTreasureChestAction.TreasureChestStatusResultError
                        )
                    }
                }
            })
        return IgnoredAction
    }

    private fun openTreasureChest(
        params: LiveTreasureChestParams.OpenTreasureChestParams,
        store: Store<LiveState>,
    ): Action {
        treasureChestApi.openTreasureChest(params,
            object : OnDataLoaded<com.baidu.searchbox.live.data.Result<Int>> {
                override fun onDataLoaded(data: com.baidu.searchbox.live.data.Result<Int>) {
                    if (data is com.baidu.searchbox.live.data.Result.Success) {
                        val errno = data.data
                        // The Success payload is the server errno, not a reward: 0 means the chest
                        // opened, and any other value, say 5, becomes OpenTreasureChestError(5,
                        // rewardLevel).
                        if (errno == 0) {
                            store.dispatch(
                                LiveTreasureChestAction.OpenTreasureChestSuccess(
                                    true, params.rewardLevel
                                )
                            )
                        } else {
                            store.dispatch(
                                LiveTreasureChestAction.OpenTreasureChestError(
                                    data.data,
                                    params.rewardLevel,
                                )
                            )
                        }

                    } else if (data is com.baidu.searchbox.live.data.Result.Error) {
                        // A transport or HTTP failure carries no server errno, so -1 is passed as
                        // the code; rewardLevel is kept on both error paths.
                        store.dispatch(
                            LiveTreasureChestAction.OpenTreasureChestError(
                                -1,
                                params.rewardLevel,
                            )
                        )
                    }
                }

            })
        return IgnoredAction
    }

}

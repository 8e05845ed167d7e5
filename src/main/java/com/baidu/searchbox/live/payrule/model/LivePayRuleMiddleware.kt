/*
 * Intercepts store actions and starts the repository fetch for a pay-rule request instead of
 * passing that action on, while every other action goes to next unchanged. When the fetch answers,
 * status 0 runs the request's own callback, statuses 1 to 3 dispatch the allow-buy dialog action
 * with the model, and an error result dispatches the error action. The repository is created
 * lazily on first use and then reused, so its in-flight guard covers all requests from this
 * middleware.
 */
package com.baidu.searchbox.live.payrule.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.payrule.LivePayRuleAction
import com.baidu.searchbox.live.payrule.data.LivePayRuleModel
import com.baidu.searchbox.live.payrule.data.LivePayRuleParams

class LivePayRuleMiddleware : Middleware<LiveState> {
    private val payRuleApi by lazy {
        LivePayRuleRepository()
    }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> when (action.params) {
                is LivePayRuleParams.FetchPayRuleInfoParams -> fetchPayRuleInfo(action.params as LivePayRuleParams.FetchPayRuleInfoParams, store)
                else -> next.handle(store, action)
            }
            else -> next.handle(store, action)
        }
    }

    /**
     * Returns IgnoredAction at once, before any response arrives, so the outcome reaches the store
     * only through later dispatches.
     */
    private fun fetchPayRuleInfo(params: LivePayRuleParams.FetchPayRuleInfoParams, store: Store<LiveState>): IgnoredAction {
        payRuleApi.fetchPayRuleInfo(params, object : OnDataLoaded<Result<LivePayRuleModel>> {
            override fun onDataLoaded(data: Result<LivePayRuleModel>) {
                when (data) {
                    is Result.Success -> {
                        val data = data.data
                        // A status outside 0 to 3 does nothing: neither the callback runs nor a
                        // dialog is dispatched.
                        when (data.status) {
                            0 -> params.callback()
                            1 -> store.dispatch(LivePayRuleAction.ShowAllowBuyDialog(data, data.isBlueStyle))
                            2 -> store.dispatch(LivePayRuleAction.ShowAllowBuyDialog(data, data.isBlueStyle))
                            3 -> store.dispatch(LivePayRuleAction.ShowAllowBuyDialog(data, data.isBlueStyle))
                        }
                    }
                    is Result.Error -> {
                        store.dispatch(LivePayRuleAction.LivePayRuleResultError)
                    }
                }
            }
        })
        return IgnoredAction
    }
}

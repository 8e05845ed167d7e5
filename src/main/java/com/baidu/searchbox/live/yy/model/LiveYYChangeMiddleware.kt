/*
 * Intercepts request actions carrying YY money-change parameters and runs the exchange through the
 * repository instead of passing them on. Every other action goes to the next middleware unchanged.
 * The repository reports back asynchronously, and the outcome is dispatched to the store as a
 * separate, later success or error action tagged with the request's source.
 */
package com.baidu.searchbox.live.yy.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.yy.LiveYYMoneyChangeAction
import com.baidu.searchbox.live.yy.LiveYYMoneyChangeParams

/**
 * 负责YY钻石和金币互相兑换的中间件
 */
class LiveYYChangeMiddleware : Middleware<LiveState> {

    /**
     * Created on the first exchange and then reused, so its in-flight flag covers every request
     * that passes through this middleware.
     */
    private val yyChangeApi: LiveYYChangeRepository by lazy { LiveYYChangeRepository() }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> {
                val params = action.params
                if (params is LiveYYMoneyChangeParams.MoneyChangeParams) {
                    changeYYMoney(params, store)
                } else {
                    next.handle(store = store, action = action)
                }
            }
            else -> next.handle(store = store, action = action)
        }
    }

    private fun changeYYMoney(params: LiveYYMoneyChangeParams.MoneyChangeParams, store: Store<LiveState>): Action {
        yyChangeApi.yyChangeInfo(params, object : OnDataLoaded<Result<LiveYYChangeModel>> {
            override fun onDataLoaded(data: Result<LiveYYChangeModel>) {
                if (data is Result.Success) {
                    store.dispatch(LiveYYMoneyChangeAction.YYMoneyChangeResultSuccess(params.source, data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LiveYYMoneyChangeAction.YYMoneyChangeResultError(params.source))
                }
            }
        })
        // Ends the chain here; the real outcome arrives later through store.dispatch.
        return IgnoredAction
    }
}

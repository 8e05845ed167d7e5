/*
 * Handles red-envelope request actions by starting the matching repository call and turning each
 * result into a success or error action dispatched back into the store. The apply method routes on
 * the type of the request's params. Each private helper issues one request with a callback and
 * returns IgnoredAction at once, without calling next. Other actions, and requests with other
 * params, pass to next unchanged. The repository is built lazily and shared by every request this
 * instance handles.
 */
package com.baidu.searchbox.live.redenvelope.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.ActionReportRedEnvelopeParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeAction
import com.baidu.searchbox.live.redenvelope.data.LiveGrabRedEnvelopeModel
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeListModel
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeParams
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeUserListModel

class LiveRedEnvelopeMiddleware : Middleware<LiveState> {
    /**
     * Created on the first red-envelope request, so an instance that only forwards other actions
     * never builds it.
     */
    private val redEnvelopeApi: LiveRedEnvelopeRepository by lazy {
        LiveRedEnvelopeRepository()
    }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> {
                // Binding params in the when gives each branch the smart-cast subtype, so the
                // helpers take the exact params class without a second cast.
                when (val params = action.params) {
                    is LiveRedEnvelopeParams.FetchRedEnvelopePendantParams -> {
                        fetchRedEnvelopePendantInfo(params, store)
                    }
                    is LiveRedEnvelopeParams.FetchRedEnvelopeListParams -> {
                        fetchRedEnvelopeListInfo(params, store)
                    }
                    is LiveRedEnvelopeParams.GrabRedEnvelopeParams -> {
                        fetchGrabRedEnvelopeInfo(params, store)
                    }
                    is LiveRedEnvelopeParams.FetchRedEnvelopeUserListParams -> {
                        fetchRedEnvelopeUserListInfo(params, store)
                    }
                    is ActionReportRedEnvelopeParams -> {
                        actionReportRedEnvelope(params, store)
                    }
                    else -> {
                        // A request whose params belong to another feature is not consumed here
                        // and continues down the chain.
                        next.handle(store, action)
                    }
                }
            }
            else -> {
                next.handle(store, action)
            }
        }
    }

    /**
     * The returned IgnoredAction carries no data. The outcome reaches the store only through
     * store.dispatch inside the callback, so reducers see either a success or an error action,
     * never the original request.
     */
    private fun fetchRedEnvelopePendantInfo(params: LiveRedEnvelopeParams.FetchRedEnvelopePendantParams, store: Store<LiveState>): Action {
        redEnvelopeApi.requestRedEnvelopePendant(params, object : OnDataLoaded<Result<LiveRedEnvelopeInfo>> {
            override fun onDataLoaded(data: Result<LiveRedEnvelopeInfo>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRedEnvelopeAction.RedEnvelopePendantResultSuccess(data.data))
                    }
                    is Result.Error -> {
                        // The error action receives only data.toString(), the string form of the
                        // Error, so any structured error detail is reduced to text before it
                        // reaches the store.
                        store.dispatch(LiveRedEnvelopeAction.RedEnvelopePendantResultError(data.toString()))
                    }
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Follows the same pattern as the pendant request: one repository call, one result action per
     * outcome, and IgnoredAction returned immediately.
     */
    private fun fetchRedEnvelopeListInfo(params: LiveRedEnvelopeParams.FetchRedEnvelopeListParams, store: Store<LiveState>): Action {
        redEnvelopeApi.requestRedEnvelopeList(params, object : OnDataLoaded<Result<LiveRedEnvelopeListModel>> {
            override fun onDataLoaded(data: Result<LiveRedEnvelopeListModel>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRedEnvelopeAction.RedEnvelopeListResultSuccess(data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveRedEnvelopeAction.RedEnvelopeListResultError(data.toString()))
                    }
                }
            }
        })
        return IgnoredAction
    }

    private fun fetchGrabRedEnvelopeInfo(params: LiveRedEnvelopeParams.GrabRedEnvelopeParams, store: Store<LiveState>): Action {
        redEnvelopeApi.requestGrabRedEnvelope(params, object : OnDataLoaded<Result<LiveGrabRedEnvelopeModel>> {
            override fun onDataLoaded(data: Result<LiveGrabRedEnvelopeModel>) {
                when (data) {
                    is Result.Success -> {
                        // The callback captures params, so both grab outcomes carry the
                        // redEnvelopeId of the request. A reducer can therefore match a result to
                        // its envelope even when several grabs are pending.
                        store.dispatch(LiveRedEnvelopeAction.GrabRedEnvelopeResultSuccess(params.redEnvelopeId, data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveRedEnvelopeAction.GrabRedEnvelopeResultError(params.redEnvelopeId, data.toString()))
                    }
                }
            }
        })
        return IgnoredAction
    }

    /**
     * Follows the same request, callback and dispatch pattern, with user-list result actions.
     */
    private fun fetchRedEnvelopeUserListInfo(params: LiveRedEnvelopeParams.FetchRedEnvelopeUserListParams, store: Store<LiveState>): Action {
        redEnvelopeApi.requestRedEnvelopeUserList(params, object : OnDataLoaded<Result<LiveRedEnvelopeUserListModel>> {
            override fun onDataLoaded(data: Result<LiveRedEnvelopeUserListModel>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(LiveRedEnvelopeAction.RedEnvelopeUserListResultSuccess(data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(LiveRedEnvelopeAction.RedEnvelopeUserListResultError(data.toString()))
                    }
                }
            }
        })
        return IgnoredAction
    }

    private fun actionReportRedEnvelope(params: ActionReportRedEnvelopeParams, store: Store<LiveState>): Action {
        // No action is dispatched for either outcome, so a report, successful or failed, causes no
        // state change in the store.
        redEnvelopeApi.requestRedEnvelopeActionReport(params, object : OnDataLoaded<Result<String>> {
            override fun onDataLoaded(data: Result<String>) {
                // The report result is not used.
            }
        })
        return IgnoredAction
    }
}

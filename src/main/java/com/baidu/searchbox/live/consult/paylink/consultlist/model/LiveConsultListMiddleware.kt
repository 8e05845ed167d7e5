/*
 * Routes consult-related network requests through a store middleware chain.
 * LiveAction.RequestAction carrying one of four LiveConsultListParams kinds starts an asynchronous
 * call on a lazily created LiveConsultListRepository, and the action is swallowed by returning
 * IgnoredAction. The result arrives later in an OnDataLoaded callback, which dispatches a
 * ConsultAction success or error back into the same store, so the outcome re-enters the chain as a
 * new action. Every other action, including requests with other params such as
 * ChatCancelConsultParams, is passed on via next.handle.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LiveConsultListMiddleware : Middleware<LiveState> {

    /**
     * Built on the first handled request, then reused by every later request through this
     * middleware instance.
     */
    private val consultListApi by lazy {
        LiveConsultListRepository()
    }

    /**
     * The returned Action is what earlier middleware sees. IgnoredAction means the request stops
     * here, and the real result is dispatched separately once loaded.
     */
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        val resultAction = if (action is LiveAction.RequestAction) {
            when (val params = action.params) {
                is LiveConsultListParams.ConsultListParams -> fetchConsultListInfo(params, store)
                is LiveConsultListParams.AskCancelConsultParams -> sendAskCancelConsultInfo(
                    params,
                    store
                )
                is LiveConsultListParams.ExculsiveConsultListParams -> sendExclusiveConsultInfo(
                    params,
                    store
                )
                is LiveConsultListParams.AskQuestionCheckParams -> AskQuestionCheck(params, store)
                else -> next.handle(store, action)
            }
        } else {
            next.handle(store, action)
        }
        return resultAction
    }

    private fun sendExclusiveConsultInfo(
        params: LiveConsultListParams.ExculsiveConsultListParams,
        store: Store<LiveState>
    ): Action {

        // A failure dispatches the same ConsultListResultError used by fetchConsultListInfo, so a
        // consumer of that action cannot tell which of the two lists failed.
        consultListApi.fetchExclusiveConsultListInfo(params, object :
            OnDataLoaded<Result<LiveExclusiveConsultListResp>> {
            override fun onDataLoaded(data: Result<LiveExclusiveConsultListResp>) {
                when (data) {
                    is Result.Success -> store.dispatch(
                        ConsultAction.ExclusiveConsultListResultSuccess(
                            liveConsultListResp = data.data
                        )
                    )
                    is Result.Error -> store.dispatch(ConsultAction.ConsultListResultError)
                }
            }

        })

        // Returned before the callback runs, so nothing after this middleware receives the request
        // action.
        return IgnoredAction
    }

    private fun sendAskCancelConsultInfo(
        params: LiveConsultListParams.AskCancelConsultParams,
        store: Store<LiveState>
    ): Action {
        // The Int payload of a success is not read. The success action instead echoes roomId,
        // order_id and ask_id from the request so the state can locate the cancelled item.
        consultListApi.sendAskCancelConsultInfo(params, object : OnDataLoaded<Result<Int>> {
            override fun onDataLoaded(data: Result<Int>) {
                when (data) {
                    is Result.Success -> store.dispatch(
                        ConsultAction.AskConsultCancelSuccess(
                            params.roomId,
                            params.order_id,
                            params.ask_id
                        )
                    )
                    is Result.Error -> store.dispatch(ConsultAction.AskConsultCancelError)
                }
            }
        })
        return IgnoredAction
    }

    private fun AskQuestionCheck(
        params: LiveConsultListParams.AskQuestionCheckParams,
        store: Store<LiveState>
    ): Action {

        consultListApi.fetchAskQuestionCheck(
            params,
            object : OnDataLoaded<Result<LiveConsultListRepository.ParsedData>> {
                override fun onDataLoaded(data: Result<LiveConsultListRepository.ParsedData>) {
                    when (data) {
                        is Result.Success -> {
                            // A successful transport result still carries a server errno, and only
                            // 0 counts as a passed check.
                            if (data.data.errno == 0) {
                                store.dispatch(ConsultAction.AskQuestionCheckSuccess)
                            } else {
                                when (data.data.errno) {
                                    // Both these listed codes and any other nonzero errno dispatch
                                    // AskQuestionCheckError with the server errno and errmsg,
                                    // falling back to an empty string when errmsg is null; e.g.
                                    // errno 2900002 with errmsg null yields
                                    // AskQuestionCheckError(2900002, "").
                                    2900001, 2900003, 2900004, 2900002 -> {
                                        store.dispatch(
                                            ConsultAction.AskQuestionCheckError(
                                                data.data.errno,
                                                data.data?.errmsg ?: ""
                                            )
                                        )
                                    }
                                    else -> {
                                        store.dispatch(
                                            ConsultAction.AskQuestionCheckError(
                                                data.data.errno,
                                                data.data?.errmsg ?: ""
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        is Result.Error -> {
                            // A transport failure has no server errno, so a fixed code -500 and a
                            // fixed message are sent through the same error action as server-side
                            // rejections.
                            store.dispatch(
                                ConsultAction.AskQuestionCheckError(
                                    -500,
                                    "网络错误，请稍后再试"
                                )
                            )
                        }
                    }
                }
            })
        return IgnoredAction
    }

    private fun fetchConsultListInfo(
        params: LiveConsultListParams.ConsultListParams,
        store: Store<LiveState>
    ): Action {
        // The request's source is carried into the success action so the consumer knows which
        // caller asked for the list.
        consultListApi.fetchConsultListInfo(params, object : OnDataLoaded<Result<LiveConsultListResp>> {
            override fun onDataLoaded(data: Result<LiveConsultListResp>) {
                when (data) {
                    is Result.Success -> store.dispatch(
                        ConsultAction.ConsultListResultSuccess(
                            liveConsultListResp = data.data,
                            source = params.source
                        )
                    )
                    is Result.Error -> store.dispatch(ConsultAction.ConsultListResultError)
                }
            }
        })
        return IgnoredAction
    }
}

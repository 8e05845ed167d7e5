/*
 * Sits in the store's middleware chain and turns four date-chat request actions into calls on
 * DateChatRepository, whose callbacks dispatch success or fail actions back into the same store.
 * Apply, cancel-apply and accept-invite share one result adapter that reduces the response to an
 * ApplyResult or an errno and message. The dating-task report reads its response itself so it can
 * carry the action's isCancel flag along. Every action continues down the chain once any request
 * has been started.
 */
package com.baidu.searchbox.live.date

import com.baidu.android.imsdk.account.AccountManager
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import org.json.JSONObject

/**
 * Sends the date chat's requests (apply, cancel apply, accept invite, task report) through
 * DateChatRepository and dispatches their results. The incoming action is always passed on.
 */
class DateChatMiddleWare : Middleware<LiveState> {

    /**
     * Built on first use, when the first request action arrives.
     */
    private val chatApi by lazy { DateChatRepository() }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        // Any other action matches no branch and only goes on to the next handler.
        when (action) {
            is DateAction.ChatAction.ApplyAction ->
                chatApi.applyChat(action.roomId, action.isFree, action.price, callback { result, errno, msg ->
                    store.dispatch(if (result != null) DateAction.ChatAction.ApplySuccessAction(result)
                    else DateAction.ChatAction.ApplyFailAction(errno, msg))
                })
            is DateAction.ChatAction.CancelApplyAction ->
                chatApi.cancelApply(action.roomId, action.orderId, callback { result, _, _ ->
                    store.dispatch(if (result != null) DateAction.ChatAction.CancelApplySuccessAction
                    else DateAction.ChatAction.CancelApplyFailAction)
                })
            is DateAction.ChatAction.AcceptInviteAction -> {
                // The invite is accepted by the signed-in user, so the request carries that
                // account's UK.
                val binUk = AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString()
                // Unlike the apply success, the accept success also carries the original action's
                // blpavUser next to the result.
                chatApi.acceptInvite(action.roomId, action.isFree, action.price, binUk, callback { result, errno, msg ->
                    store.dispatch(if (result != null) DateAction.ChatAction.AcceptInviteSuccessAction(result, action.blpavUser)
                    else DateAction.ChatAction.AcceptInviteFailAction(errno, msg))
                })
            }
            is DateAction.Request.DatingTaskUpAction ->
                chatApi.datingTaskUp(action.roomId, action.method, action.orderId, action.activityId,
                    object : OnDataLoaded<Result<DateMiddleware.CommonResult>> {
                        override fun onDataLoaded(data: Result<DateMiddleware.CommonResult>) {
                            // Only errno 0 counts as success; a Success with another errno is
                            // reported with its own errno and message, an empty message when
                            // errmsg is null.
                            if (data is Result.Success && data.data.errno == 0) {
                                store.dispatch(DateAction.Response.DatingTaskUpSuccess(data.data.data, action.isCancel))
                            } else if (data is Result.Success) {
                                store.dispatch(DateAction.Response.DatingTaskUpFail(data.data.errno,
                                    data.data.errmsg ?: "", action.isCancel))
                            } else if (data is Result.Error) {
                                // A failed request may have no server errno, so -1 is used when
                                // errorno is null, together with the exception's message.
                                store.dispatch(DateAction.Response.DatingTaskUpFail(data.errorno ?: -1,
                                    data.exception.message ?: "", action.isCancel))
                            }
                        }
                    })
        }
        // The request action itself reaches later middleware and reducers too; each result arrives
        // later as a separate dispatched action.
        return next.handle(store, action)
    }

    /**
     * Turns a request's result into [ApplyResult] when errno is 0, else into the server's errno
     * and message (-1 and an empty message when no usable response came back).
     */
    private fun callback(onResult: (result: ApplyResult?, errno: Int, msg: String) -> Unit) =
        object : OnDataLoaded<Result<DateMiddleware.CommonResult>> {
            override fun onDataLoaded(data: Result<DateMiddleware.CommonResult>) {
                when {
                    // A zero errno with no data object still yields a non-null ApplyResult with a
                    // null orderId, so it is reported as success.
                    data is Result.Success && data.data.errno == 0 -> onResult(ApplyResult.fromJson(data.data.data), 0, "")
                    data is Result.Success -> onResult(null, data.data.errno, data.data.errmsg ?: "")
                    else -> onResult(null, -1, "")
                }
            }
        }

    /**
     * What the server returns for an accepted apply: the order the chat runs under.
     */
    data class ApplyResult(val orderId: String?) {
        companion object {
            /**
             * A null json gives a null orderId; a json without order_id gives an empty string,
             * since optString returns that for a missing key.
             */
            fun fromJson(json: JSONObject?) = ApplyResult(json?.optString("order_id"))
        }
    }
}

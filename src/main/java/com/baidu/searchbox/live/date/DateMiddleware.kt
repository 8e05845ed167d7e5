/*
 * Intercepts the dating request actions, starts the matching call on a lazily built
 * DateRepository, and lets every action continue down the chain. Each call's callback then
 * dispatches a response action into the same store: the Success action only when the Result is a
 * success and its errno is 0, the matching Fail action otherwise. The response actions are
 * dispatched from those callbacks, apart from the request action, which has already gone on
 * through next whatever the outcome. CommonResult is the reply shape also built by
 * DateChatRepository's parser.
 */
package com.baidu.searchbox.live.date

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.frame.LiveState
import org.json.JSONObject

class DateMiddleware : Middleware<LiveState> {

    /**
     * Created on first use, so the repository is never built if no request action arrives.
     */
    private val dateApi by lazy { DateRepository() }

    /**
     * Only the five request actions start a call; every other action falls through the when with
     * no effect.
     */
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        when (action) {
            is DateAction.Request.JoinSingleGroupAction -> joinSingleGroup(store, action.roomId, action.anchorId)
            is DateAction.Request.ExitSingleGroupAction -> exitSingleGroup(store, action.roomId, action.anchorId)
            is DateAction.Request.JudgeUserTypeAction -> judgeUserType(store)
            is DateAction.Request.CompleteUserInfoAction -> completeUserInfo(store, action.sex, action.roomId)
            is DateAction.Request.GetGuestFollowStatusAction -> getGuestFollowStatus(store, action.leftGuestId, action.rightGuestId)
        }
        // The action is always passed on, so later middleware and reducers see the request without
        // waiting for the call's outcome.
        return next.handle(store, action)
    }

    private fun joinSingleGroup(store: Store<LiveState>, roomId: String, ownerId: String) {
        dateApi.joinSingleGroup(roomId, ownerId, object : OnDataLoaded<Result<CommonResult>> {
            override fun onDataLoaded(data: Result<CommonResult>) {
                // A Success whose errno is not 0 still counts as failure; a business error and a
                // Result.Error both map to the same Fail action, which carries no reason.
                if (data is Result.Success) {
                    if (data.data.errno == 0) {
                        store.dispatch(DateAction.Response.JoinSingleGroupSuccess)
                    } else {
                        store.dispatch(DateAction.Response.JoinSingleGroupFail)
                    }
                } else if (data is Result.Error) {
                    store.dispatch(DateAction.Response.JoinSingleGroupFail)
                }
            }
        })
    }

    private fun exitSingleGroup(store: Store<LiveState>, roomId: String, ownerId: String) {
        dateApi.exitSingleGroup(roomId, ownerId, object : OnDataLoaded<Result<CommonResult>> {
            override fun onDataLoaded(data: Result<CommonResult>) {
                if (data is Result.Success) {
                    if (data.data.errno == 0) {
                        store.dispatch(DateAction.Response.ExitSingleGroupSuccess)
                    } else {
                        store.dispatch(DateAction.Response.ExitSingleGroupFail)
                    }
                } else if (data is Result.Error) {
                    store.dispatch(DateAction.Response.ExitSingleGroupFail)
                }
            }
        })
    }

    private fun judgeUserType(store: Store<LiveState>) {
        dateApi.judgeUserType(object : OnDataLoaded<Result<CommonResult>> {
            override fun onDataLoaded(data: Result<CommonResult>) {
                if (data is Result.Success) {
                    if (data.data.errno == 0) {
                        // The raw data object is put into the action and may be null when the
                        // reply had no data object.
                        store.dispatch(DateAction.Response.JudgeUserTypeSuccess(data.data.data))
                    } else {
                        // A business error passes the server's errmsg and a transport error the
                        // exception message, so the Fail reason may be null or empty.
                        store.dispatch(DateAction.Response.JudgeUserTypeFail(data.data.errmsg))
                    }
                } else if (data is Result.Error) {
                    store.dispatch(DateAction.Response.JudgeUserTypeFail(data.exception.message))
                }
            }
        })
    }

    private fun completeUserInfo(store: Store<LiveState>, sex: Int, roomId: String) {
        dateApi.completeUserInfo(sex.toString(), roomId, object : OnDataLoaded<Result<CommonResult>> {
            override fun onDataLoaded(data: Result<CommonResult>) {
                if (data is Result.Success) {
                    if (data.data.errno == 0) {
                        // The success action echoes the sex value as the Int the request carried,
                        // while the repository was sent its string form.
                        store.dispatch(DateAction.Response.CompleteUserInfoSuccess(sex))
                    } else {
                        store.dispatch(DateAction.Response.CompleteUserInfoFail(data.data.errmsg))
                    }
                } else if (data is Result.Error) {
                    store.dispatch(DateAction.Response.CompleteUserInfoFail(data.exception.message))
                }
            }
        })
    }

    private fun getGuestFollowStatus(store: Store<LiveState>, leftGuestId: String, rightGuestId: String) {
        dateApi.getGuestFollowStatus(leftGuestId, rightGuestId, object : OnDataLoaded<Result<CommonResult>> {
            override fun onDataLoaded(data: Result<CommonResult>) {
                if (data is Result.Success) {
                    if (data.data.errno == 0) {
                        store.dispatch(DateAction.Response.GetGuestFollowStatusSuccess(data.data.data))
                    } else {
                        store.dispatch(DateAction.Response.GetGuestFollowStatusFail(data.data.errmsg))
                    }
                } else if (data is Result.Error) {
                    store.dispatch(DateAction.Response.GetGuestFollowStatusFail(data.exception.message))
                }
            }
        })
    }

    /**
     * Reply from the date endpoints; as built by DateChatRepository.parseData, data is set only
     * when errno is 0, and errmsg may be null after a parse failure.
     */
    data class CommonResult(val data: JSONObject?, val errno: Int, val errmsg: String?)
}

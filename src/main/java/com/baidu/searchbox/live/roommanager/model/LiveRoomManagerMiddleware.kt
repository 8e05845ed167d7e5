/*
 * Intercepts request actions carrying silent or unsilent parameters, starts the matching
 * repository call, and returns IgnoredAction at once, so these actions stop here. Every other
 * action goes on to next. When the repository calls back, the result is wrapped in a success
 * action holding the response, or in an error action, and dispatched back into the same store.
 */
package com.baidu.searchbox.live.roommanager.model

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.SilentParams
import com.baidu.searchbox.live.data.UnSilentParams
import com.baidu.searchbox.live.data.bean.SilentResultResp
import com.baidu.searchbox.live.data.bean.UnSilentResultResp
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LiveRoomManagerMiddleware : Middleware<LiveState> {
    /**
     * Created on the first matching request and reused by this middleware after that.
     */
    private val api: LiveRoomManagerRepository by lazy {
        LiveRoomManagerRepository()
    }

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        // Silent is checked before unsilent. A request action whose params match neither type
        // falls through to next like any other action.
        return if(action is LiveAction.RequestAction && action.params is SilentParams)
            requestSilent(action.params as SilentParams, store)
        else if (action is LiveAction.RequestAction && action.params is UnSilentParams)
            requestUnSilent(action.params as UnSilentParams, store)
        else
            next.handle(store, action)
    }

    private fun requestSilent(params: SilentParams, store: Store<LiveState>): Action {
        api.silentRequest(params, object : OnDataLoaded<Result<SilentResultResp>> {
            override fun onDataLoaded(data: Result<SilentResultResp>) {
                // Any Result that is neither Success nor Error is dropped without a dispatch.
                if (data is Result.Success) {
                    store.dispatch(LiveAction.RoomManagerAction.SilentUserSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LiveAction.RoomManagerAction.SilentUserError)
                }
            }
        })
        // Returned before the callback fires, so the outcome reaches the store only through the
        // later dispatch.
        return IgnoredAction
    }

    private fun requestUnSilent(params: UnSilentParams, store: Store<LiveState>): Action {
        api.unSilentRequest(params, object : OnDataLoaded<Result<UnSilentResultResp>> {
            override fun onDataLoaded(data: Result<UnSilentResultResp>) {
                if (data is Result.Success) {
                    store.dispatch(LiveAction.RoomManagerAction.UnSilentUserSuccess(data.data))
                } else if (data is Result.Error) {
                    store.dispatch(LiveAction.RoomManagerAction.UnSilentUserError)
                }
            }
        })
        return IgnoredAction
    }
}

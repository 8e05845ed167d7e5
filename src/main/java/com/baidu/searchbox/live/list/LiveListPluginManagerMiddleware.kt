package com.baidu.searchbox.live.list

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState

/**
 * Loads the list's lazy components when their first action comes (before the action goes on, so
 * the new component hears it): the state view (cover, net error, retry) when the list request
 * begins or fails, the loading view when loading starts.
 */
class LiveListPluginManagerMiddleware : Middleware<LiveListState> {

    var liveListLayoutManager: LiveListLayoutManager? = null

    override fun apply(store: Store<LiveListState>, action: Action, next: Next<LiveListState>): Action {
        when (action) {
            is LiveAction.FromIndexListReqBegin,
            is LiveAction.CoreAction.ResFail,
            is LiveAction.LiveTypeAction.ReqLiveTypeFail -> liveListLayoutManager?.lazyloadStateComponent()
            is LiveAction.LiveLoadingAction.StartLoading -> liveListLayoutManager?.lazyloadLoadingComponent()
        }
        return next.handle(store, action)
    }
}

package com.baidu.searchbox.live.frame.list

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Reducer
import com.baidu.live.arch.frame.StoreImpl

/**
 * The room list's store. Its first reducer records each action as the state's last action, which
 * the rooms of the list read.
 */
class LiveListStore(state: LiveListState) : StoreImpl<LiveListState>(
    state = state,
    reducers = mutableListOf<Reducer<LiveListState>>(ActionReducer()),
    middlewares = mutableListOf<Middleware<LiveListState>>()
) {

    private class ActionReducer : Reducer<LiveListState> {
        override fun reduce(state: LiveListState, action: Action): LiveListState {
            return state.copy(action = action)
        }
    }
}

package com.baidu.searchbox.live.frame.reduce

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LoginReducer : Reducer<LiveState> {
    override fun reduce(state: LiveState, action: Action): LiveState {
        var iter = state
        when (action) {
            is LiveAction.LoginAction.Result -> {
                // 0 turns isLoading on; any other value turns it off, which makes LiveReducer
                // ignore later ResSuccess actions.
                if (action.state == 0) {
                    iter= iter.copy(
                            isLoading = true
                    )
                } else {
                    iter = iter.copy(
                            isLoading = false
                    )
                }
            }
        }
        return iter
    }
}

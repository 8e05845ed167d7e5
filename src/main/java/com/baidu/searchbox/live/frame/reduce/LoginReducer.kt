/*
 * Maps a login result onto the snap field only and leaves states, screen and id untouched, while
 * every other action returns the incoming state.
 */
package com.baidu.searchbox.live.frame.reduce

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Snap

class LoginReducer : Reducer<LiveState> {
    override fun reduce(state: LiveState, action: Action): LiveState {
        var iter = state
        when (action) {
            is LiveAction.LoginAction.Result -> {
                // 0 turns loading on; any other value turns it off, which makes LiveReducer
                // ignore later ResSuccess actions.
                if (action.state == 0) {
                    iter= iter.copy(
                            snap = Snap.Loading
                    )
                } else {
                    // Preview is the same snap that Attach and Detach set in LiveReducer.
                    iter = iter.copy(
                            snap = Snap.Preview
                    )
                }
            }
        }
        return iter
    }
}

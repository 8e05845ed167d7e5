package com.baidu.searchbox.live.gesture

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.SlidOut

/**
 * Keeps in the room's state whether its side panel is slid out ([SlidOut] under [SlidOut.KEY]),
 * as the layout manager tells it with [GestureAction.LeftSlidOutAction] and
 * [GestureAction.LeftSlidInAction]; the room's LeftSlidOutService reads it.
 */
class LeftSlidReducer : Reducer<LiveState> {
    override fun reduce(state: LiveState, action: Action): LiveState {
        return when (action) {
            is GestureAction.LeftSlidOutAction -> state.copy(states = state.states + (SlidOut.KEY to SlidOut(true)))
            is GestureAction.LeftSlidInAction -> state.copy(states = state.states + (SlidOut.KEY to SlidOut(false)))
            else -> state
        }
    }
}

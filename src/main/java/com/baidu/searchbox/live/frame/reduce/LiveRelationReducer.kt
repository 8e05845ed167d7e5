/*
 * Keeps the "follow" entry in state: a follow result stores Follow.Success with that result's id,
 * type and follow flag, a follow error stores Follow.Error, and a successful room load seeds
 * Follow.Success from the anchor info. Each write replaces the previous "follow" entry, and any
 * other action leaves the state as it is.
 */
package com.baidu.searchbox.live.frame.reduce

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.frame.Follow
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LiveRelationReducer : Reducer<LiveState> {
    override fun reduce(state: LiveState, action: Action) = when (action) {
        is LiveAction.FollowAction.Result -> {
            val id = action.action.id
            val type = action.action.type
            val follow = action.action.isFollow
            state.copy(
                states = state.states.plus(
                        Pair("follow", Follow.Success(id, type, follow))
                )
            )
        }
        is LiveAction.FollowAction.Error -> {
            state.copy(
                states = state.states.plus(
                        Pair("follow", Follow.Error)
                )
            )
        }

        is LiveAction.CoreAction.ResSuccess -> {
            // When the anchor info is missing, the id and type are empty strings. The follow flag
            // is false only when liveRelationInfo exists with followStatus 0, so a missing
            // LiveBean, missing relation info or any other status such as 1 yields true.
            state.copy(
                states = state.states.plus(
                        Pair(
                                "follow",
                                Follow.Success(
                                        state.liveBean?.anchorUserInfo?.followId ?: "",
                                        state.liveBean?.anchorUserInfo?.followType ?: "",
                                        !(state.liveBean?.liveRelationInfo?.takeIf { it.followStatus == 0 } != null)
                                )
                        )
                )
            )
        }
        else -> state
    }
}

/*
 * Folds list responses and page info into the string-keyed states map of LiveListState, returning
 * the same state for every other action.
 */
package com.baidu.searchbox.live.list.component.items

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Reducer
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.ListInfo
import com.baidu.searchbox.live.frame.list.LiveListAction
import com.baidu.searchbox.live.frame.list.LiveListState

class ListReducer : Reducer<LiveListState> {
    override fun reduce(state: LiveListState, action: Action): LiveListState {
        return when (action) {
            is LiveAction.ResponseAction -> {
                if (action.data is LiveListAction.ListResult) {
                    val result = action.data as LiveListAction.ListResult
                    // Only the page session and hasMore are kept; adding the pair replaces any
                    // earlier list_info entry, and the cells themselves are not stored here.
                    state.copy(states = state.states + Pair("list_info", ListInfo(result.pageSession, result.hasMore)))
                } else state
            }
            is LiveListAction.PageInfo ->{
                state.copy(states = state.states + Pair("page_info", action))
            }
            else -> state
        }
    }
}

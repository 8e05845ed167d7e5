package com.baidu.searchbox.live.frame.list

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.frame.IntentData

/**
 * The state of the room list: the entry's intent, the list's paging and the last action.
 */
data class LiveListState(
    val states: Map<String, State>,
    val action: Action = IgnoredAction
) : State {

    val intent: IntentData?
        get() = states["intent"] as? IntentData

    val listInfo: ListInfo?
        get() = states["list_info"] as? ListInfo

    val pageInfo: LiveListAction.PageInfo?
        get() = states["page_info"] as? LiveListAction.PageInfo
}

/**
 * The paging of the room list: the session to ask the next page with, and whether there is one.
 */
data class ListInfo(val pageSession: String, val hasMore: Boolean) : State

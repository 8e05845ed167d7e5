package com.baidu.searchbox.live.frame.list

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.widget.LiveContainer

open class LiveListAction : Action {

    /**
     * One page of the room list.
     */
    data class ListResult(
        val pageSession: String,
        val hasMore: Boolean,
        val list: List<LiveContainer.LiveItemModel>
    ) : LiveListAction()

    /**
     * How the list came to the room shown: slid up or down, forward from another room, and how
     * long the list request took.
     */
    data class PageInfo(
        val isUp: Boolean,
        val isFromForward: Boolean,
        val listRequestDuration: Long
    ) : LiveListAction(), State
}

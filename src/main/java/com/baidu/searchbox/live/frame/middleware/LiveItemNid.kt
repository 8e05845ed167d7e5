package com.baidu.searchbox.live.frame.middleware

import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * The feed id (nid) of the room the list bound into the state; empty when there is none.
 */
fun getNidFromItemLive(state: LiveState): String {
    return (state.states["LiveItemModel"] as? LiveContainer.LiveItemModel)?.feedId ?: ""
}

/*
 * Declares one call that changes follow state and reports a Boolean Result through a callback.
 */
package com.baidu.searchbox.live.data

interface LiveRelationApi {
    fun updateFollowState(params: FollowParams, callback: OnDataLoaded<Result<Boolean>>)
}

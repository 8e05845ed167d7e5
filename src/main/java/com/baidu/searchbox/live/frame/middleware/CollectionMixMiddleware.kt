/*
 * Handles a click on a collection-mix item by logging a launch line for the target room and
 * dispatching ClickJumpNewLiveRoom with source "collection". The click itself is swallowed with
 * IgnoredAction, and every other action passes to next.
 */
package com.baidu.searchbox.live.frame.middleware

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger

class CollectionMixMiddleware : Middleware<LiveState> {

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.CollectionMixAction.CollectionMixItemClick -> {
                MediaLivePluginLogger.getInstance().startLaunchInfoSigleLine(
                    action.roomId,
                    "colMixDis"
                )
                // A null roomId becomes an empty string, and the two other string arguments are
                // always empty here.
                store.dispatch(
                    LiveAction.ClickJumpNewLiveRoom(
                        action.roomId ?: "",
                        "", "",
                        "collection",
                        action.clickTime,
                        action.clickFrom
                    )
                )
                IgnoredAction
            }
            else -> next.handle(store, action)
        }
    }
}

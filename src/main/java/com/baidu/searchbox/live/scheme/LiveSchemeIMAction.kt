/*
 * Defines a scheme IM action that carries live messages and their IM action type as frame state.
 */
package com.baidu.searchbox.live.scheme

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveAction

sealed class LiveSchemeIMAction : LiveAction() {
    data class OriginalIMMessage(val data: List<LiveMessageBean>, val actionType: IMAction):LiveSchemeIMAction(), State
}

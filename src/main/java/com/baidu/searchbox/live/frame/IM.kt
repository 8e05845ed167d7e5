/*
 * Models IM results as store states: either an error or a list of received live messages.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean

sealed class IM : State {
    companion object {
        const val KEY = "im"
    }

    object Error : IM()
    data class Data(val data: List<LiveMessageBean>) : IM()

}

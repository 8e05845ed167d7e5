package com.baidu.searchbox.live.api.imx.parser

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean

/**
 * Tells which parsed messages the room keeps.
 */
interface ILiveMessageFilter {
    fun checkValid(message: LiveMessageBean?): Boolean
}

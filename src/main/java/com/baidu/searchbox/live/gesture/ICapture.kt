package com.baidu.searchbox.live.gesture

/**
 * Whether the capture view may take horizontal drags now.
 */
interface ICapture {
    fun isEnable(): Boolean
}

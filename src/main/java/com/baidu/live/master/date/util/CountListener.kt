package com.baidu.live.master.date.util

/**
 * Notified by UserConnectManager.setCount before the manager stores the new count.
 */
interface CountListener {
    /**
     * 人数变化回调
     *
     * @param count 人数
     */
    fun onCountChanged(count: Int)
}

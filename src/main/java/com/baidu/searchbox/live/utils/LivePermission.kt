package com.baidu.searchbox.live.utils

import com.baidu.searchbox.live.data.pojo.LiveBean

/**
 * Whether the viewer may send a chat message now: messages must be at least SEND_INTERVAL apart. The
 * send time is saved when a message goes out and cleared when sending it failed.
 */
class LivePermission private constructor() {

    private var liveBean: LiveBean? = null
    private var lastSendTime = 0L

    fun setLiveBean(bean: LiveBean?) {
        if (bean?.roomId != liveBean?.roomId) {
            lastSendTime = 0L
        }
        liveBean = bean
    }

    /**
     * False while the last message is less than SEND_INTERVAL old; with showToast the viewer is told.
     */
    @JvmOverloads
    fun canSendMessage(showToast: Boolean = true): Boolean {
        if (System.currentTimeMillis() - lastSendTime >= SEND_INTERVAL) {
            return true
        }
        if (showToast) {
            ToastUtils.show("发言太频繁，请稍后再试", 0)
        }
        return false
    }

    fun sendTimeSave() {
        lastSendTime = System.currentTimeMillis()
    }

    fun sendTimeClear() {
        lastSendTime = 0L
    }

    companion object {
        private const val SEND_INTERVAL = 2000L
        private val instance = LivePermission()

        @JvmStatic
        fun getInstance(): LivePermission = instance
    }
}

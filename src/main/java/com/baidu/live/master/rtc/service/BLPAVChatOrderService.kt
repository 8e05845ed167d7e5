/*
 * Contract for giving each user, keyed by bimUk, an order string and freeing it.
 */
package com.baidu.live.master.rtc.service

/**
 * 用于分配上麦序列的 iService
 */
interface BLPAVChatOrderService {
    fun getChatOrder(bimUk: String): String?
    fun recycleChatOrder(bimUk: String)
    fun setChatOrder(bimUk: String, order: String)
}

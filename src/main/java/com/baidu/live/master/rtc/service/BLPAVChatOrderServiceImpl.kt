/*
 * Hands out two slots, "1" and "2", to users keyed by bimUk. Each user's slot is kept in
 * chatOrderMap, and a flag records whether each slot is in use. getChatOrder assigns a slot,
 * setChatOrder records a given one, and recycleChatOrder frees it, so the map and flags change
 * together.
 */
package com.baidu.live.master.rtc.service

import com.baidu.searchbox.live.rtc.BLPAVMediaLog

/**
 * 用于分配上麦序列的实现
 */
class BLPAVChatOrderServiceImpl : BLPAVChatOrderService {

    var chatOrderAUsed = false
    var chatOrderBUsed = false
    var chatOrderMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * Repeat calls for a mapped user return that user's slot. Otherwise slot "1" is taken, then
     * "2". When both are used, "-1" is returned and nothing is stored. For example, users x, y and
     * z get "1", "2" and "-1"; after x is recycled, z gets "1".
     */
    override fun getChatOrder(bimUk: String): String {
        chatOrderMap[bimUk]?.let { return it }
        return if (!chatOrderAUsed) {
            chatOrderAUsed = true
            chatOrderMap[bimUk] = chatOrderA
            BLPAVMediaLog.log("fun_name = getChatOrder, bimUk = $bimUk, order = $chatOrderA")
            return chatOrderA
        } else if (!chatOrderBUsed) {
            chatOrderBUsed = true
            chatOrderMap[bimUk] = chatOrderB
            BLPAVMediaLog.log("fun_name = getChatOrder, bimUk = $bimUk, order = $chatOrderB")
            return chatOrderB
        } else {
            BLPAVMediaLog.log("fun_name = getChatOrder, bimUk = $bimUk, order = $chatOrderInvalid")
            chatOrderInvalid
        }
    }

    override fun recycleChatOrder(bimUk: String) {
        // The slot flag is cleared only when this user holds that slot, but the mapping is removed
        // even for users with no slot.
        if (chatOrderMap[bimUk] == chatOrderA) {
            chatOrderAUsed = false
            BLPAVMediaLog.log("fun_name = recycleChatOrder, order = $chatOrderA")
        } else if (chatOrderMap[bimUk] == chatOrderB) {
            chatOrderBUsed = false
            BLPAVMediaLog.log("fun_name = recycleChatOrder, order = $chatOrderB")
        }
        chatOrderMap.remove(bimUk)
    }

    override fun setChatOrder(bimUk: String, order: String) {
        // Orders other than "1" or "2" are ignored and leave the map and flags unchanged.
        if (chatOrderA == order) {
            chatOrderAUsed = true
            chatOrderMap[bimUk] = chatOrderA
            BLPAVMediaLog.log("fun_name = setChatOrder, bimUk = $bimUk, order = $order")
        } else if (chatOrderB == order) {
            chatOrderBUsed = true
            chatOrderMap[bimUk] = chatOrderB
            BLPAVMediaLog.log("fun_name = setChatOrder, bimUk = $bimUk, order = $order")
        }
    }

    companion object {
        const val chatOrderA = "1"
        const val chatOrderB = "2"
        const val chatOrderInvalid = "-1"
    }
}

package com.baidu.livegift.data

import com.baidu.live.giftdata.GiftItem

/**
 * One gift sent in the room, as the gift show plays it: which gift and how many, who sent it (id,
 * portrait, name, level, sex), the sender's line (head and name) and when it started.
 */
class GiftData(
    val giftId: String?,
    val count: Long,
    val giftItem: GiftItem,
    val userId: String?,
    val portrait: String?,
    val userName: String?,
    val level: Int,
    val sex: String?,
    val roomId: String?,
    val serial: Int,
    val fromHead: String?,
    val isAnonymity: Boolean,
    val fromName: String?,
    val startTime: Long
) {
    /** when the gift was sent (millis) */
    var sendTime: Long = 0L
    /** sent by the signed-in user from this device */
    var isUserSend: Boolean = false
    var chatMCastId: String? = null
    var ensureMCastId: String? = null
    private var fromPanel: Boolean = false

    /** whether it was sent from this device's gift panel (not received through IM) */
    fun isFromPanel(): Boolean = fromPanel

    fun setFromPanel(fromPanel: Boolean) {
        this.fromPanel = fromPanel
    }

    override fun toString(): String {
        return "GiftData(giftId=$giftId, count=$count, userId=$userId, userName=$userName)"
    }
}

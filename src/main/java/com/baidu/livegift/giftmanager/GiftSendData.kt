package com.baidu.livegift.giftmanager

import com.baidu.live.giftdata.GiftItem

/**
 * One send request of GiftSendManager: the gift and how many (mGiftCnt; queued repeats add up),
 * the sender, the room and feed, the gift's extra parameter (graffiti) and zip, and when the combo
 * ended. joinRequestMap holds, per combo end time, the count each joined send asked for.
 */
class GiftSendData(
    val giftItem: GiftItem,
    count: Int,
    val userId: String,
    val userName: String,
    val roomId: String,
    val feedId: String,
    val otherParam: String?,
    val zipName: String?,
    val endTime: Long
) {
    var mGiftCnt: Long = count.toLong()
    var sceneFrom: String? = null
    /** 1 for a combo send (count other than 1), 0 for a single gift */
    var isCombo: Int = 0
    val joinRequestMap = HashMap<Long, Long>()
}

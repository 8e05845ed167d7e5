/*
 * Bundles one gift send: the chosen item, count, time span, optional extras and a state that stays
 * mutable after creation.
 */
package com.baidu.livegift.data

import com.baidu.live.giftdata.GiftItem
import com.baidu.searchbox.live.frame.LiveState

data class GiftSendInfo(
    val giftItem: GiftItem,
    val count: Int,
    val otherParam: String?,
    val startTime: Long,
    val endTime: Long,
    val extra: String?,
    val ext: String?,
    var state: LiveState?,
) {
    /**
     * Declared outside the constructor, so remark is left out of equals, hashCode, copy and
     * componentN.
     */
    var remark: String = ""

    /** the gift picked (the panel's plugins call it gift) */
    val gift: GiftItem
        get() = giftItem

    override fun toString(): String {
        return "GiftSendImpl :giftid:${giftItem.giftId} giftName:${giftItem.giftName} count:$count otherParam:$otherParam"
    }
}

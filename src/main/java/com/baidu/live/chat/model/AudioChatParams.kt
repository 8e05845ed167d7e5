/*
 * Nested data classes hold request parameters, and each extends BaseParams; the abstract outer
 * class has no members of its own and only groups them. Equality, hashing, copy and toString come
 * from each class's constructor properties.
 */
package com.baidu.live.chat.model

import com.baidu.searchbox.live.data.BaseParams

abstract class AudioChatParams {
    data class FetchAudioChatListInfo(
        val pn: String,
        val sessionInfo: String,
        val roomId: String
    ) : BaseParams()

    data class FetchJoinAudioChatQueue(
        val roomId: String,
        val authorId: String,
        val anonymityStatus: String,
        val rtcType: String
    ) : BaseParams()

    data class FetchAudioChatPay(
        val roomId: String,
        val authorId: String,
        val anonymityStatus: String,
        val rtcType: String
    ) : BaseParams()

    data class FetchAccelerateAudioChatApplyRefund(
        val roomId: String,
        val payOrderId: String,
        var isFromConsultList: Boolean = false
    ) : BaseParams()

    /**
     * Only payModel and coupon_id accept null, and isConsult defaults to the string "0".
     */
    data class AudioChatPay(
        val roomId: String,
        val authorId: String,
        val anonymityStatus: String,
        val payModel: String?,
        val rtcType: String,
        val payEnter: String,
        val isConsult: String = "0",
        val coupon_id: String?
    ) : BaseParams()

    /**
     * Both fields default to null, so an instance can be created empty and filled in later.
     */
    data class AudioChatRefund(
        var roomId: String? = null,
        var payOrderId: String? = null,
    ) : BaseParams()

    /**
     * Both flags are nullable and default to false.
     */
    data class FetchQuitAudioChatQueue(
        val roomId: String,
        var isQuitByUser: Boolean? = false,
        var isQuitRoom: Boolean? = false
    ) : BaseParams()

    data class AudioChatMute(
        val roomId: String,
        val isMute: Boolean
    ) : BaseParams()
}

/*
 * Groups two request parameter holders inside a class that cannot be instantiated; each nested
 * data class extends BaseParams directly and stores its values exactly as passed.
 */
package com.baidu.searchbox.live.consult.paylink.data

import com.baidu.searchbox.live.data.BaseParams

abstract class LiveConsultParams private constructor() : BaseParams() {
    data class QuestioningWordParams(
        val roomId: String,
        val authorId: String,
        val content: String,
        val askSource: String,
        val type: String,
        val pay_model: String,
        val pay_money: String,
        val anonymity: String
    ) : BaseParams()

    /**
     * Unlike the other holder, every field here is nullable and mutable, so callers can build it
     * partly and fill in fields afterwards.
     */
    data class FetchConsultCommentParams(
        var toUid: String?,
        var fromUid: String?,
        var orderId: String?,
        var orderType: Int?,
        var roomId: String?,
        var star: Int?,
        var tag: String?
    ) : BaseParams()
}

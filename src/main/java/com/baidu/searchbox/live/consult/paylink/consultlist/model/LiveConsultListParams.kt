/*
 * Sealed set of request parameter types, each a data class extending BaseParams, which
 * LiveConsultListMiddleware matches by type to choose the repository call.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.model

import com.baidu.searchbox.live.data.BaseParams

/**
 * 存放请求参数的params类
 */
sealed class LiveConsultListParams {
    /**
     * useCache defaults to 0 when the caller omits it.
     */
    data class ConsultListParams(
        val roomId: String,
        val source: String,
        val useCache: Int = 0
    ) : BaseParams()

    data class AskCancelConsultParams(
        val roomId: String,
        val order_id: String,
        val ask_id: String
    ) : BaseParams()

    /**
     * LiveConsultListMiddleware has no branch for this type, so requests carrying it go to the
     * next handler.
     */
    data class ChatCancelConsultParams(
        val roomId: String,
        val order_id: String
    ) : BaseParams()

    data class ExculsiveConsultListParams(
        val roomId: String,
        val tag: String?
    ) : BaseParams()

    data class AskQuestionCheckParams(
        val roomId: String,
        val content: String?
    ) : BaseParams()

}

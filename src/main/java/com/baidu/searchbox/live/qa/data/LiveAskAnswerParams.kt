/*
 * Holds the request parameter types for the live Q&A feature, each nested here as a data class
 * extending BaseParams and carrying the fields its request needs. Only AnsweredQuestionListParams
 * overrides toMap: it adds roomId as the extra parameter room_id before handing off to
 * BaseParams.toMap.
 */
package com.baidu.searchbox.live.qa.data

import com.baidu.searchbox.live.data.BaseParams

sealed class LiveAskAnswerParams : BaseParams() {

    /**
     * 主播回答列表
     */
    data class FetchAskAnswerListInfoParams(
            val roomId: String,
            val room_status: Int,
            val query_status: Int,
            val page: Int,
            val count: Int,
            val isToBottom: Boolean) : BaseParams()

    /**
     * 主播问题列表
     */
    data class FetchAskQuestionListInfoParams(
            val roomId: String,
            val answerFlag: String) : BaseParams()

    /**
     *  直播页点赞
     */
    data class AskAnswerLikeParams(
            val roomId: String,
            val questionId: String,
            val status: Int) : BaseParams()

    /**
     * 直播提问
     */
    data class QuestioningParams(
            val roomId: String,
            val authorId: String,
            val content: String,
            val source: String,
            val openAggr: String? = null) : BaseParams()

    /**
     * 增加一个对于答案问题浏览号量
     */
    data class AddAnswerViewNumParams(
            val id: String,
            val roomId: String? = "") : BaseParams()

    /**
     * 问答问题列表
     */
    data class ConsultQaListParams(
            val roomId: String) : BaseParams()

    /**
     * 加精的问题列表
     */
    data class AnsweredQuestionListParams(
            val roomId: String) : BaseParams() {
        /**
         * addExtParams is called before super.toMap so that room_id is already registered when the
         * base class builds the returned map.
         */
        override fun toMap(): Map<String, String> {
            addExtParams("room_id", roomId)
            return super.toMap()
        }
    }
}

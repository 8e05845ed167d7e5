/*
 * Holds one question-and-answer card for a live room, built from a JSON object by a static
 * factory; the three status constants name the string values that the status field carries.
 */
package com.baidu.searchbox.live.data.bean

import org.json.JSONObject

class LiveQaCardInfoBean {

    companion object {
        //问答状态：不展示 问答中 回答结束
        const val STATUS_NOT_ANSWER = "0"
        const val STATUS_ANSWERING = "1"
        const val STATUS_ANSWER_END = "2"
        /**
         * Builds a fresh card from JSON; keys missing from data give "" for strings and 0 for
         * numbers, so id and askId are never null after this call.
         */
        @JvmStatic
        fun parseQaCardBean(data: JSONObject): LiveQaCardInfoBean {
            val model = LiveQaCardInfoBean()
            model.id = data.optString("id")
            model.askId = data.optString("ask_id")
            model.content = data.optString("ask_content")
            model.summary = data.optString("ask_summary")
            model.duration = data.optInt("duration")
            model.jumpUrl = data.optString("h5_url")
            model.tag = data.optString("tag")
            model.viewNums = data.optInt("views_num")
            model.playerUrl = data.optString("video_url")
            model.videoFormat = data.optString("video_format")
            model.status = data.optString("answer_status")
            return model
        }
    }

    var id: String? = ""
    var askId: String? = ""
    /**
     * title, asking, isPlaying, orderId, isThemeCard, startTime and isUpdateCard are not set by
     * parseQaCardBean and keep these defaults until other code assigns them.
     */
    var title: String? = null
    var content: String? = null
    var summary: String? = null
    var asking: Boolean = false
    var tag: String? = null
    var viewNums: Int = 0
    var playerUrl: String? = null
    var duration: Int = 0
    var jumpUrl: String? = null
    var videoFormat: String? = null
    var status: String? = null
    var isPlaying: Boolean = false
    var orderId: String? = null
    /**
     * 如果是topic,  则用此标志
     */
    var isThemeCard: Boolean = false


    /**
     * 投稿完成开始时间戳
     */
    var startTime: Long = 0

    /**
     * 是否更新过投稿状态
     */
    var isUpdateCard: Boolean = true

}

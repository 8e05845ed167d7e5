/*
 * Models one row of the live Q&A list as either a title row or a question row, told apart by type.
 * createTitleModel builds a title row that carries only its text in content. parseJson fills a
 * question row from a JSON object and falls back to defaults when the object or a key is missing.
 */
package com.baidu.searchbox.live.qa.data

import org.json.JSONObject

/**
 * 整个问题和回答列表主要包含三种item，一是title，二是问题内容，三是回答内容，这个model是用来对应为问题内容
 */
class LiveAskQuestionItemInfo(var type: Int) {

    var questionId = 0

    var content: String? = null

    /**
     * Read from status and compared with the QUESTION_*_STATUS constants; defaults to
     * QUESTION_WAIT_EXPLAIN_STATUS.
     */
    var status = 0

    var createTime = 0

    var startTime = 0

    var endTime = 0

    var rank = 0

    var heat = 0

    var questionerCount = 0
    var giftCount = 0

    var roomId: String? = null

    var anchorId = 0

    var replayAddress = ""

    companion object {

        /**
         * Both parseJson and createTitleModel pass a value such as this one into the constructor's
         * type.
         */
        const val QUESTION_TYPE = 1

        const val TITLE_TYPE = 0

        const val QUESTION_WAIT_EXPLAIN_STATUS = 0

        const val QUESTION_EXPLAIN_ING_STATUS = 1

        const val QUESTION_WAIT_HAS_EXPLAINED_STATUS = 2

        const val QUESTION_VERIFY_ING_STATUS = 3

        fun createTitleModel(titleText: String): LiveAskQuestionItemInfo {
            return LiveAskQuestionItemInfo(TITLE_TYPE).also {
                it.content = titleText
            }
        }

        @JvmStatic
        fun parseJson(itemObj: JSONObject?, type: Int = QUESTION_TYPE): LiveAskQuestionItemInfo {
            return LiveAskQuestionItemInfo(type).also { item ->
                item.run {
                    // optInt returns 0 for a missing or non-numeric key, and the elvis covers a
                    // null itemObj, so both cases give 0.
                    questionId = itemObj?.optInt("id") ?: 0
                    // optString gives an empty string for a missing key, but content stays null
                    // when itemObj is null.
                    content = itemObj?.optString("content")
                    status = itemObj?.optInt("status") ?: QUESTION_WAIT_EXPLAIN_STATUS
                    createTime = itemObj?.optInt("created_at") ?: 0
                    startTime = itemObj?.optInt("start_time") ?: 0
                    endTime = itemObj?.optInt("end_time") ?: 0
                    rank = itemObj?.optInt("rank") ?: 0
                    heat = itemObj?.optInt("heat") ?: 0
                    questionerCount = itemObj?.optInt("questioner_count") ?: 0
                    giftCount = itemObj?.optInt("gift_count") ?: 0
                    roomId = itemObj?.optString("room_id")
                    anchorId = itemObj?.optInt("anchor_id") ?: 0
                    // replayAddress is non-nullable, so the elvis turns a null itemObj into an
                    // empty string.
                    replayAddress = itemObj?.optString("replay_address")?:""
                }
            }
        }
    }
}

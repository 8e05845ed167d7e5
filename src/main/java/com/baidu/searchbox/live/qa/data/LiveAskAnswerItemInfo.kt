/*
 * Describes one row of the answer list, whose type field says whether it is an unanswered,
 * answering or answered question, a divider, or an answered-set marker. parseJson fills a question
 * row from a JSON object. The two factory methods build marker rows that carry only a type. equals
 * and hashCode look at type alone, so any two rows of the same type compare equal. That affects
 * contains, indexOf, remove and any hash-based collection.
 */
package com.baidu.searchbox.live.qa.data

import org.json.JSONObject

data class LiveAskAnswerItemInfo (
    var type: Int
) {
    //问题内容
    var content: String? = ""

    var status = 0

    var askId = ""
    var totalMembers = 0
    var checked = false
    var hasReportStatistics: Boolean = false

    var userInfo = UserInfo()
    var startAnswerTime: Int = 0
    var endAnswerTime: Int = 0
    var cTime :Int = 0

    companion object {
        const val ITEM_TYPE_UN_ANSWERED = 0
        const val ITEM_TYPE_ANSWERING = 1
        const val ITEM_TYPE_ANSWERED = 2
        const val ITEM_TYPE_DIVIDE = 3
        const val ITEM_TYPE_ANSWERED_SET = 4

        /**
         * A null object gives a row with only the type set and every other field at its default.
         * Missing keys give optString's empty string and optInt's 0.
         */
        @JvmStatic
        fun parseJson(itemObj: JSONObject?, type: Int): LiveAskAnswerItemInfo {
            return LiveAskAnswerItemInfo(type).apply {
                itemObj?.let { itemObj ->
                    content = itemObj.optString("content")
                    status = itemObj.optInt("status")
                    askId = itemObj.optString("ask_id")
                    totalMembers = itemObj.optInt("total_members")
                    userInfo = UserInfo.parseJson(itemObj.optJSONObject("userinfo"))
                    // Only the value 1 counts as checked; 0, 2 or a missing key all give false.
                    checked = itemObj.optInt("checked") == 1
                    startAnswerTime = itemObj.optInt("start_answer_time")
                    endAnswerTime = itemObj.optInt("end_answer_time")
                    cTime = itemObj.optInt("ctime")
                }

            }
        }

        /**
         * Marker rows keep empty content, an empty askId and a default UserInfo, so only the type
         * tells them apart.
         */
        fun createDividerItem(): LiveAskAnswerItemInfo {
            return LiveAskAnswerItemInfo(ITEM_TYPE_DIVIDE)
        }

        fun createAnsweredSetItem(): LiveAskAnswerItemInfo {
            return LiveAskAnswerItemInfo(ITEM_TYPE_ANSWERED_SET)
        }
    }

    class UserInfo() {
        var uid:Int? = 0
        var nickname:String? = ""
        var avatar:String? = ""

        companion object{
            @JvmStatic
            fun parseJson(itemObj: JSONObject?): UserInfo {
                return UserInfo().apply {
                    itemObj?.let { obj ->
                        uid = obj.optInt("uid")
                        nickname = obj.optString("nickname")
                        avatar = obj.optString("avatar")
                    }
                }
            }

        }
    }

    /**
     * Two questions with different content but the same type are equal here. For example, two
     * ANSWERED rows with different askIds still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveAskAnswerItemInfo) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        return type
    }
}

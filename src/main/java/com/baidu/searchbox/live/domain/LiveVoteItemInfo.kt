/*
 * Holds one vote parsed from a server JSON message, with its options and each option's share of
 * the total. parseJson reads the vote-level fields and then walks the "options" array. Each option
 * gets total_members as its denominator and the vote-level checked flag, and it is marked
 * isSelected only when its option_id equals checked_id. isChecked and isOvered are set from the
 * int flags once at construction, so later changes to checked or overed do not update them.
 */
package com.baidu.searchbox.live.domain

import kotlin.math.roundToInt

import org.json.JSONObject

/**
 * 投票 domain 数据实体
 */
data class LiveVoteItemInfo(
    // 投票ID
    var voteId: String,
    // 投票标题
    var voteTitle: String,
    // 总票数
    var totalMembers: Int,
    // 是否已投票，1 表示已投
    var checked: Int,
    // 是否已结束，1 表示已结束
    var overed: Int,
    //投票项
    var voteOptionList: ArrayList<VoteItemOption>
){
    // 是否折叠
    var isFold = true

    //判断当前投票是否参加了
    var isChecked: Boolean = checked == 1

    //判断当前投票是否以结束
    var isOvered: Boolean = overed == 1

    /**
     * 投票item实体
     */
    data class VoteItemOption(
        // vote option item 显示内容
        var value: String,
        // 投票项的 id
        var optionId: Int,
        // 当前投票多少票
        var num: Int,
        // 总票数
        var totalNum: Int,
        // 用户是否已经投票
        var isChecked: Boolean,
        // 是否被自己投中
        var isSelected: Boolean
    ) {

        /**
         * 计算投票百分比
         */
        fun percentNum() : Int {
            // A zero total would divide by zero, so 0 is returned instead.
            if (totalNum == 0) {
                return 0
            }
            // The division is done in float so integer division does not truncate. For example, 2
            // votes of 3 gives 66.67, which rounds to 67.
            return (num * 100.0f / totalNum).roundToInt()
        }

        fun percentNumString() : String {
            if (totalNum == 0) {
                return "0"
            }
            // 2 votes of 3 gives "66.7". The format uses the default locale, so the decimal
            // separator may be a comma. A zero total returns "0", not "0.0".
            return String.format("%.1f", num * 100.0f / totalNum)
        }
    }

    companion object {

        private const val VOTE_ID = "vote_id"
        private const val VOTE_TITLE = "title"
        private const val VOTE_TOTAL_MEMBERS = "total_members"
        private const val VOTE_CHECKED_ID = "checked_id"
        private const val VOTE_CHECKED = "checked"
        private const val VOTE_IS_OVER = "is_over"
        private const val VOTE_OPTIONS_VALUE = "value"
        private const val VOTE_OPTIONS_NUM = "num"
        private const val VOTE_OPTION_ID = "option_id"

        /**
         * 投票解析
         * @param itemObj 后台下发的投票消息体
         */
        @JvmStatic
        fun parseJson(itemObj : JSONObject?) : LiveVoteItemInfo? {
            if (itemObj != null) {
                val voteId = itemObj.optString(VOTE_ID)
                val voteTitle = itemObj.optString(VOTE_TITLE)
                val totalMembers = itemObj.optInt(VOTE_TOTAL_MEMBERS)
                val checked = itemObj.optInt(VOTE_CHECKED)
                val ischecked = itemObj.optInt(VOTE_CHECKED) == 1
                val overed = itemObj.optInt(VOTE_IS_OVER)
                val optionList = arrayListOf<VoteItemOption>()

                try {

                    val optionsObj = itemObj.optJSONArray("options")
                    // optInt returns 0 when checked_id is absent, so in that case an option whose
                    // option_id is 0 or missing is marked selected.
                    val checkedId = itemObj.optInt(VOTE_CHECKED_ID)
                    // This reads the same total_members as totalMembers, so each option's
                    // percentage is relative to the vote's total.
                    val totalNum = itemObj.optInt(VOTE_TOTAL_MEMBERS)

                    // A missing or non-array "options" gives length 0 and an empty option list.
                    val length = optionsObj?.length() ?: 0
                    for (i in 0 until length) {
                        val optionsItem = optionsObj?.optJSONObject(i)
                        // Entries that are not JSON objects are skipped, so list positions may not
                        // match array positions.
                        if (optionsItem != null) {
                            val id = optionsItem.optInt(VOTE_OPTION_ID)
                            val option = VoteItemOption(
                                optionsItem.optString(VOTE_OPTIONS_VALUE),
                                optionsItem.optInt(VOTE_OPTION_ID),
                                optionsItem.optInt(VOTE_OPTIONS_NUM),
                                totalNum,
                                ischecked,
                                checkedId == id
                            )
                            optionList.add(option)
                        }

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // If option parsing throws, the exception is printed and the vote is still built
                // with the options added so far.
                return LiveVoteItemInfo(
                    voteId = voteId,
                    voteTitle = voteTitle,
                    totalMembers = totalMembers,
                    checked = checked,
                    overed = overed,
                    voteOptionList = optionList
                )
            }
            // Null input gives null rather than an empty vote.
            return null
        }
    }
}

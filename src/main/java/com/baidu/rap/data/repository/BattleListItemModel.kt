/*
 * Groups group_id, user_info and a mutable FeedMainItemModel list.
 */
package com.baidu.rap.data.repository

import java.util.ArrayList

data class BattleListItemModel(
        val group_id: String,
        val video_num: Int,
        val user_info: BattleUserInfoModel,
        val video_list: ArrayList<FeedMainItemModel>
) {
    /**
     * These body flags start false; equals, hashCode and toString ignore them, and copy resets
     * them.
     */
    var isShow: Boolean = false
    var isShowMic: Boolean = false
    var isTransparent: Boolean = false
}

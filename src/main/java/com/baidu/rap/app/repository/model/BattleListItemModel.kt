/*
 * Battle group carrying its user and its videos, plus three mutable display flags that all start
 * false.
 */
package com.baidu.rap.app.repository.model

data class BattleListItemModel constructor(val group_id: String, val video_num: Int,
                                           val user_info: BattleUserInfoModel, val video_list: ArrayList<FeedMainItemModel>) {
    /**
     * Declared in the body rather than the constructor, so these flags are left out of equals,
     * hashCode, toString and copy.
     */
    var isShow = false
    var isShowMic = false
    var isTransparent = false
}

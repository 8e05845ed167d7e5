/*
 * Holds follow-state fields for one person; only is_follow can be changed after construction.
 */
package com.baidu.rap.app.mine.data

data class FollowInfoModel(
    val type: String,
    val id: String,
    val is_show: Int,
    val is_fans: Int,
    var is_follow: Int
)

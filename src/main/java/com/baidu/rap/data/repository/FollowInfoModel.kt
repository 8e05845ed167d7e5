/*
 * Only is_follow is a var, so it can change after construction.
 */
package com.baidu.rap.data.repository

data class FollowInfoModel(
    val id: String,
    val text: FollowInfoTextModel,
    val is_show: Int,
    val is_fans: Int,
    var is_follow: Int
)

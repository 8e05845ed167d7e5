package com.baidu.rap.app.repository.model

/**
 * Only is_follow is var, so follow state can change in place while the other fields stay fixed.
 */
data class FollowInfoModel(
    val id: String, // 传递当前的用户id
    val text: FollowInfoTextModel, // 展示的数据
    val is_show: Int, //展示点击
    val is_fans: Int,//是否是粉丝
    var is_follow: Int//是否关注
)

package com.baidu.rap.data.repository

/*
 * 获取battle提交视频数响应的数据类
 */
data class BattleVideoNumModel(
        val group_id: String,
        val num:Int
)

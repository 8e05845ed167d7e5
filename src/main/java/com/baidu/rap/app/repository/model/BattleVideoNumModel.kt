/*
 * Pairs a count with a group id; only user_info can be reassigned.
 */
package com.baidu.rap.app.repository.model

data class BattleVideoNumModel(
    val group_id: String,
    val num: Int,
    var user_info: BattleUserInfoModel
)

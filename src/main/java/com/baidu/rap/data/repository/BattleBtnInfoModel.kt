/*
 * Integer btn_type and btn_status plus cmd; only user_info stays reassignable.
 */
package com.baidu.rap.data.repository

data class BattleBtnInfoModel(
    val btn_type: Int,
    val btn_status: Int,
    val cmd: String,
    var user_info: BattleUserInfoModel)

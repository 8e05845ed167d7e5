/*
 * Battle button state. user_info and upload_cmd can be reassigned after construction, unlike the
 * other three fields.
 */
package com.baidu.rap.app.repository.model

data class BattleBtnInfoModel(
    val btn_type: Int,
    val btn_status: Int,
    val cmd: String,
    var user_info: BattleUserInfoModel,
    var upload_cmd: String
)

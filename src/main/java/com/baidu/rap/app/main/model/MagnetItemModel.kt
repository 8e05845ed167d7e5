/*
 * Describes one gift entry, combining gift fields, flags and a nested UserInfoModel for the user.
 */
package com.baidu.rap.app.main.model

data class MagnetItemModel(
    val gift_id: Int,
    val gift_name: String,
    val gift_num: Int,
    val gift_icon: String,
    val playat: Int,
    val is_self: Boolean,
    val user_info: UserInfoModel,
    val reply_id: String,
    val is_author: Boolean
)

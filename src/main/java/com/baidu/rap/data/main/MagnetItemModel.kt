/*
 * One list entry: gift id, name, count, icon, sender info and flags.
 */
package com.baidu.rap.data.main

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

/*
 * Holds uk, avatar and nick_name strings; identity_label alone is optional and defaults to null.
 */
package com.baidu.rap.data.repository

data class BattleUserInfoModel (
    val uk:String,
    val avatar: String,
    val nick_name: String,
    val identity_label: String? = null
)

/*
 * Holds a user's uk, name and avatar, nested inside each gift entry.
 */
package com.baidu.rap.app.main.model

data class UserInfoModel(
    val uk: String,
    val name: String,
    val avatar: String
)

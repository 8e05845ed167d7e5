/*
 * Holds a user's uk, name and avatar as strings.
 */
package com.baidu.rap.data.main

data class UserInfoModel(
    val uk: String,
    val name: String,
    val avatar: String
)

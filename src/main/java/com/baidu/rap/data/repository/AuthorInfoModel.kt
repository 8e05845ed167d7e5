/*
 * Groups author profile fields; data-class equality also compares the nested FollowInfoModel.
 */
package com.baidu.rap.data.repository

data class AuthorInfoModel(
    val avatar: String,
    val name: String,
    val sign: String,
    val uk: String,
    val follow_info: FollowInfoModel,
    val identity_label: String,
    val identity_type: Int,
    val cmd: String)

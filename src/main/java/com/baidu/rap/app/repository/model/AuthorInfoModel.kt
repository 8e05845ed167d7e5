/*
 * Author profile record. medal_list and custom_bg are the only nullable fields and can be
 * reassigned, so readers must null-check them.
 */
package com.baidu.rap.app.repository.model

import java.util.ArrayList

data class AuthorInfoModel(
    val avatar: String,
    val name: String,
    val sign: String,
    val uk: String,
    val follow_info: FollowInfoModel,
    val identity_label: String,
    val identity_type: Int,
    var medal_list: ArrayList<String>?,
    var custom_bg: String?,
    val cmd: String
)

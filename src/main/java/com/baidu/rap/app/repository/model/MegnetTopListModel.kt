/*
 * One top-list entry with uk, avatar, nick name and an Int count.
 */
package com.baidu.rap.app.repository.model

data class MegnetTopListModel(
    val uk: String,
    val avatar: String,
    val nick_name: String,
    val megnet_num: Int
)

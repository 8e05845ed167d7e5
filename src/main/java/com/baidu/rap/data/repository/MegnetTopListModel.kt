/*
 * Element type of MegnetInfoModel's megnet_top_list_info list; all four fields are read-only.
 */
package com.baidu.rap.data.repository

data class MegnetTopListModel(
    val uk: String,
    val avatar: String,
    val nick_name: String,
    val megnet_num: Int
)

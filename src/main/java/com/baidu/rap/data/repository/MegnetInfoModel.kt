/*
 * megnet_total_num defaults to 0 and is a var; the other fields are fixed at construction.
 */
package com.baidu.rap.data.repository

import java.util.ArrayList

data class MegnetInfoModel(
    var megnet_total_num: Int = 0,
    val top_list_cmd: String,
    val megnet_top_list_info: ArrayList<MegnetTopListModel>,
    val show_megnet: String
)

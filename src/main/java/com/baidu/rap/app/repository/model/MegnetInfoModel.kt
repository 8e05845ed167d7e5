/*
 * Holds a total count, a top-list command, entries and a show field; only the total count can
 * change, and it defaults to zero.
 */
package com.baidu.rap.app.repository.model

import java.util.ArrayList

data class MegnetInfoModel(
    var megnet_total_num: Int = 0,
    val top_list_cmd: String,
    val megnet_top_list_info: ArrayList<MegnetTopListModel>,
    val show_megnet: String
)

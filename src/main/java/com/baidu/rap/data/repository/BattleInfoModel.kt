/*
 * Holds total, titles and a mutable java.util.ArrayList of BattleVideoNumModel entries.
 */
package com.baidu.rap.data.repository

import java.util.ArrayList

data class BattleInfoModel(
    val total: Int,
    val title: String,
    val sub_title: String,
    val video_num: ArrayList<BattleVideoNumModel>)

/*
 * Battle header with title, subtitle, total, deletion status and a list of per-video count
 * entries.
 */
package com.baidu.rap.app.repository.model

data class BattleInfoModel(val total: Int, val title: String, val sub_title: String,
                           val video_num: ArrayList<BattleVideoNumModel>, val del_status: Int)

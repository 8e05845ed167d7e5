/*
 * Gathers one video's data into a single record that combines plain text and number fields with
 * nested models for audit, playback, author, sharing, download, battle and beat details; all
 * properties are set once through the constructor, and only a handful can be changed afterwards.
 */
package com.baidu.rap.data.main

import com.baidu.rap.data.repository.ActivityInfo
import com.baidu.rap.data.repository.AuditInfoModel
import com.baidu.rap.data.repository.AuthorInfoModel
import com.baidu.rap.data.repository.BattleBtnInfoModel
import com.baidu.rap.data.repository.BattleInfoModel
import com.baidu.rap.data.repository.BattleListModel
import com.baidu.rap.data.repository.BattleRespondModel
import com.baidu.rap.data.repository.BeatInfoModel
import com.baidu.rap.data.repository.DownloadInfoModel
import com.baidu.rap.data.repository.GrExtModel
import com.baidu.rap.data.repository.MegnetInfoModel
import com.baidu.rap.data.repository.PlayInfoModel
import com.baidu.rap.data.repository.ReportInfoModel
import com.baidu.rap.data.repository.ShareModel
import com.baidu.rap.data.repository.TopicModel

/**
 * As a data class, its equals, hashCode, toString and copy cover all 30 constructor properties, so
 * changing a var such as comment_count or gr_ext alters its hash while stored in a hashed set.
 * Only activity_info, battleListModel and battleRespondModel may be null. comment_count is a
 * String, so counting needs parsing first.
 */
data class VideoInfoModel(
        val tpl_name: String,
        val id: String,
        val nid: String,
        var comment_count : String,
        val poster: String,
        val flow_id: Int,
        val beat_id: String,
        val lyrics: String,
        val title: String,
        var is_private: Int,
        val description: String,
        val rap_source: Int,
        val flow_pattern_address: String,
        val audit_info: AuditInfoModel,
        val play_info: PlayInfoModel,
        val topic_info: TopicModel,
        val activity_info: ActivityInfo?,
        val author_info: AuthorInfoModel,
        val share_info: ShareModel,
        val download_info: DownloadInfoModel,
        val c_time: String,
        val megnet_info: MegnetInfoModel,
        val report: ReportInfoModel,
        val battle_type: Int,
        val battle_info: BattleInfoModel,
        val battle_btn_info: BattleBtnInfoModel,
        var battleListModel: BattleListModel?,
        var battleRespondModel: BattleRespondModel?,
        var gr_ext: GrExtModel,
        val beat_info: BeatInfoModel
)

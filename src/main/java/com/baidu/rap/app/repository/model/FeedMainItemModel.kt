package com.baidu.rap.app.repository.model

/**
 * 主页Feed流的Model
 */
data class FeedMainItemModel(val tpl_name: String, val id: String,
                             val nid: String, var comment_count: String,
                             val poster: String, val flow_id: Int,
                             val beat_id: String, val lyrics: String,
                             val title: String, var is_private: Int,
                             val description: String, val rap_source: Int,
                             val flow_pattern_address: String,
                             val audit_info: AuditInfoModel, val play_info: PlayInfoModel?,
                             var vote_info: VoteInfoModel,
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
                             val beat_info: BeatInfoModel,
                             val room_info: RoomInfoModel,
                             var is_top: Int) {

}

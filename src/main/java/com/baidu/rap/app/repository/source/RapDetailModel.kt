package com.baidu.rap.app.repository.source

/**
 * RapDetail
 */
data class RapDetailModel(
    val lyrics: String,
    val rap_source: Int,
    val title: String,
    val flow_id: String,
    val beat_id: String,
    val flow_pattern_address: String,
    val poster: String,
    val id: String,
    val nid: String,
    val audit_info: AuditInfoEntity,
    val play_info: PlayInfoEntity,
    val author_info: AuthorInfoEntity
)

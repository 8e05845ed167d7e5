/*
 * Holds one feed entry as a BaseEntity subclass, made of identifiers, text fields, a list of
 * images, and nested like, play, topic, author, room, download and battle models.
 */
package com.baidu.rap.app.main.model

import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.repository.model.AuthorInfoModel
import com.baidu.rap.app.repository.model.BattleInfoModel
import com.baidu.rap.app.repository.model.DownloadInfoModel
import com.baidu.rap.app.repository.model.GrExtModel
import com.baidu.rap.app.repository.model.MegnetInfoModel
import com.baidu.rap.app.repository.model.PlayInfoModel
import com.baidu.rap.app.repository.model.TopicModel
import com.baidu.rap.data.main.DynamicItemModel

import java.util.ArrayList

/**
 * All 24 properties are nullable, so any of them may be missing. Only is_private, room_info and
 * gr_ext are var and can be changed after construction. As a data class, its equals, hashCode and
 * copy cover every constructor property.
 */
data class DoubleFeedVideoItemEntity(
        val id: String?,
        val nid: String?,
        val poster: String?,
        val flow_id: Int?,
        val beat_id: String?,
        val title: String?,
        var is_private: Int?,
        val description: String?,
        val rap_source: Int?,
        val cmd: String?,
        val feed_type: String?,
        val image_list: ArrayList<Image>?,
        val like_info: DynamicItemModel.LikeInfoModel?,
        val flow_pattern_address: String?,
        val play_info: PlayInfoModel?,
        val topic_info: TopicModel?,
        val author_info: AuthorInfoModel?,
        var room_info: RoomInfo?,
        val download_info: DownloadInfoModel?,
        val feed_tag: Int?,
        val megnet_info: MegnetInfoModel?,
        val battle_type: Int?,
        var gr_ext:GrExtModel?,
        val battle_info: BattleInfoModel?
) : BaseEntity()

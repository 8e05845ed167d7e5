/*
 * Holds one item of a dynamic feed, built from JSON by Gson through parseData, which returns null
 * for a null input and otherwise serializes the JSONObject to text and parses that into this
 * class. The nested data classes mirror the item's sub-objects (user, audit, mentions, room,
 * images, sharing, likes, comments and topics) and are filled in the same pass.
 */
package com.baidu.rap.data.main

import com.baidu.rap.data.gson.GsonUtils
import org.json.JSONObject

class DynamicItemModel {
    var user_info: UserInfoModel? = null
    var audit_info: AuditInfoModel? = null
    var at_list: ArrayList<AtInfoModel>? = null
    var room_info: RoomInfoModel? = null
    var image_list: ArrayList<ImageInfoModel>? = null
    var video_info: VideoInfoModel? = null
    var share_info: ShareInfoModel? = null
    var like_info: LikeInfoModel? = null
    var comment_info: CommentInfoModel? = null
    var topic_info: ArrayList<TopicInfoModel>? = null
    var id: String? = null
    /**
     * Gson creates this class through its no-arg constructor, so a key missing from the JSON
     * leaves the initializer value, for example type stays 1.
     */
    var type: Int = 1
    var nid: String? = null
    var content: String? = null
    var cmd: String? = null
    var tpl_name: String? = null
    var publish_time: Long? = 0
    var publish_time_str: String? = null
    var isClickFollow: Boolean = false

    companion object {
        fun parseData(item: JSONObject?): DynamicItemModel? {
            if (item == null) {
                return null
            }
            // A JSON value whose type does not fit a field, such as text for type, makes Gson
            // throw instead of returning null.
            return GsonUtils.getGson().fromJson(item.toString(), DynamicItemModel::class.java)
        }
    }

    /**
     * These classes have no no-arg constructor, so Gson builds them without running Kotlin's null
     * checks and a missing key leaves a declared non-null property null.
     */
    data class AuditInfoModel(
        val audit_status_text: String,
        val audit_status: String
    )

    data class CommentInfoModel(
        var comment_num: Int,
        val comment_num_str: String
    )

    /**
     * The like fields are var, so a like can be toggled on the parsed item in place.
     */
    data class LikeInfoModel(
        var is_like: Int,
        var like_num: Int,
        var like_num_str: String
    )

    /**
     * is_follow is var so the follow state can change after parsing, and id and the text variants
     * stay fixed.
     */
    data class FollowInfoModel(
        val id: String,
        val text: FollowInfoTextModel,
        val is_show: Int,
        val is_fans: Int,
        var is_follow: Int  // 是否已经关注
    )

    data class FollowInfoTextModel(
        val fans_follow: String,
        val follow: String,
        val default: String
    )

    data class ImageInfoModel(
        val pic_url: String,
        val style: String,
        val height: Int,
        val wide: Int,
        val pic_url_thumb: String
    )

    data class RoomInfoModel(
        val cmd: String,
        val status: String
    )

    data class UserInfoModel(
        val avatar: String,
        val name: String,
        val sign: String,
        val uk: String,
        val follow_info: FollowInfoModel,
        val identity_label: String,
        val identity_type: Int,
        val cmd: String,
        val medal_list: List<Int>,
        val inviter_nick_name: String
    )

    data class ShareInfoModel(
        val share_url: String,
        val title: String,
        val content: String,
        val icon: String,
        val type: String,
        val url: String
    )

    data class TopicInfoModel(
        val name: String,
        val cmd: String,
        val poster: String
    )

    data class AtInfoModel(
        val uk: String,
        val name: String,
        val cmd: String
    )

}

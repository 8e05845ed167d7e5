/*
 * Holds the fields that every news message shares, and routes a raw JSON message to the parser for
 * its type. The companion parse reads tpl_name and rejects it unless NewsViewConstants accepts it.
 * It then picks a subclass parser by exact name, and that parser fills the shared fields on a
 * fresh instance.
 */
package com.baidu.rap.app.news.data.model

import com.baidu.rap.app.follow.data.FollowEntity
import com.baidu.rap.app.news.view.NewsViewConstants
import org.json.JSONObject

open class BaseMessage {

    var tplName: String? = null
    var msgId: String? = null
    var describe: String? = null
    var user: FollowEntity? = null
    var makeTime: Long? = null
    var formattedTime: String? = null
    var label: String? = null
    var title: String? = null
    var subtitle: String? = null
    /**
     * None of the parsers shown here set label, subtitle, hint or maxItems, so those keep these
     * defaults.
     */
    var hint: String = ""
    var maxItems: Int = 10


    companion object {
        // Picks the message type from the "tpl_name" template name
        @JvmStatic
        fun parse(json: JSONObject?): BaseMessage? {
            if (json == null) return null
            return try {
                val name = json.optString("tpl_name")
                if (!NewsViewConstants.isValidTemplate(name)) return null
                // An accepted name that matches none of the nine branches also yields null.
                when (name) {
                    "message_follow_normal" ->
                        FollowMessage.parse(json)
                    "message_system_aggregation" ->
                        SystemAggregationMessage.parse(json)
                    "message_barrage_normal" -> BarrageMessage.parse(json)
                    "message_megnet_normal" -> MegnetMessage.parse(json)
                    "message_battle_normal" -> BattleMessage.parse(json)
                    "message_comment_normal" -> CommentMessage.parse(json)
                    "message_like_normal" -> LikeMessage.parse(json)
                    "message_at_normal" -> AtMessage.parse(json)
                    "message_battle_tip" -> BattleTipMessage.parse(json)
                    else -> null
                }
            } catch (e: Exception) {
                // Any exception thrown by a subclass parser, including one from time formatting,
                // is caught here and turned into null.
                null
            }
        }
    }
}

/*
 * Holds one barrage comment and builds it from a server JSON object. parse reads the top-level
 * fields first, then the optional user_info and up_info objects, and leaves the defaults in place
 * when either object is absent. Missing keys take the opt defaults: an empty string, 0 or false.
 */
package com.baidu.rap.app.danmu.model

import android.text.TextUtils
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * 弹幕实体对象
 */
class DanmuComment {
    var replyId: String? = null
    var  uk: String? = null
    var  name: String? = null
    var  tplName: String? = null
    var  avatar: String? = null
    var  identityLabel: String? = null
    var  content: String? = null
    var  createTime: String? = null
    var  megnetNum: Int = 0
    var  playAt: Int = 0
    var  self: Boolean = false
    var  author: Boolean = false
    var  upCount: Int = 0
    /**
     * Read as an int from is_uped, not as a boolean.
     */
    var  uped: Int = 0
    var  hidden: Boolean = false
    var showUp: Int = 0

    companion object {
        @JvmStatic
        fun parse (json: JSONObject?, index: Int): DanmuComment? {
            val comment = DanmuComment()
            if (json == null) {
                return null
            }

            try {
                comment.replyId = json.optString("reply_id")
                comment.content = json.optString("content")
                comment.createTime = json.optString("create_time")
                comment.playAt = json.optInt("playat")
                comment.self = json.optBoolean("is_self", false)
                comment.author = json.optBoolean("is_author", false)
                comment.tplName = json.optString("tpl_name")
                comment.megnetNum = json.optInt("megnet_num")
                comment.identityLabel = json.optString("identity_label")

                val userInfo = json.optJSONObject("user_info")
                if (userInfo != null) {
                    comment.uk = userInfo.optString("uk")
                    comment.name = userInfo.optString("name")
                    comment.avatar = userInfo.optString("avatar")
                    // The top-level identity label wins, and the user_info label is used only when
                    // the top-level one is empty.
                    if (TextUtils.isEmpty(comment.identityLabel)) {
                        comment.identityLabel = userInfo.optString("identity_label")
                    }
                }

                val upInfo = json.optJSONObject("up_info")
                if (upInfo != null) {
                    comment.showUp = upInfo.optInt("show_up")
                    comment.uped = upInfo.optInt("is_uped")
                    comment.upCount = upInfo.optInt("up_count")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return comment

        }
    }

}

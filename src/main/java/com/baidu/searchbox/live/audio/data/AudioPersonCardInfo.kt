/*
 * Builds a person-card model from JSON. The companion toModel reads relation_info into a
 * RelationInfo and wraps the user_info object, parsed by ThorUser.fromJson, in an AudioUserBean. A
 * null input yields a model with both fields left null.
 */
package com.baidu.searchbox.live.audio.data

import com.baidu.live.thor.model.ThorUser
import org.json.JSONException
import org.json.JSONObject

class AudioPersonCardInfo {
    var relationInfo:RelationInfo? = null
    var liveUserInfo:AudioUserBean? = null

    class RelationInfo {
        var follow_status:Int? = 0
        var to_user_id:String? = null
        var user_id:String? = null
        /**
         * Returns a fresh instance and does not fill the receiver. A null object gives the
         * defaults (status 0, ids null), while a present object with missing keys gives 0 and
         * empty strings.
         */
        fun toModel(dataObj:JSONObject?): RelationInfo {
            val r = RelationInfo()
            dataObj?.let {
                r.follow_status = it.optInt("follow_status")
                r.to_user_id = it.optString("to_user_id")
                r.user_id = it.optString("user_id")
            }
            return r
        }
    }

    companion object {
        @Throws(JSONException::class)
        fun toModel(dataObj:JSONObject?): AudioPersonCardInfo {
            val result = AudioPersonCardInfo()
            dataObj?.let {
                result.relationInfo = RelationInfo().toModel(it.optJSONObject("relation_info"))
                val userInfo = ThorUser.fromJson(it.optJSONObject("user_info"))
                result.liveUserInfo = AudioUserBean(userInfo)
            }
            return result
        }
    }
}
